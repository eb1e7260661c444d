package com.elvaren.community.bean.cares;

/**
 * A user in a follow, fan, friend, search or block list.
 */
public class CareUserBean {

    private String id;//用户ID（黑名单中为记录ID）
    private String userId;//被拉黑用户ID
    private String username;
    private String profilePhoto;
    private int isFollow;//0未关注 1已关注 2被关注 3互相关注
    private String relationName;//关系
    private boolean haveNoRead;//有未读动态

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getRelationName() {
        return relationName;
    }

    public boolean isHaveNoRead() {
        return haveNoRead;
    }
}
