/*
 * Holds one comment as parsed from JSON, with its replies nested as further CommentBean objects in
 * childrenComment. Only the upvote count and the like flag have setters, so those two are the only
 * values that can change on a loaded comment.
 */
package com.elvaren.community.bean.comment;

import java.util.List;

/**
 * A comment with its replies. commentType: "1" text, "2" image, "3" voice; nodeLv "1" to "3".
 */
public class CommentBean {

    private String id;
    private String userId;//评论者ID
    private String createUserName;
    private String createUserProfilePhoto;
    private String beUserName;//被回复者
    /**
     * Kept as a string, so comparisons must use the string codes, not ints.
     */
    private String commentType;
    private String details;
    private String linkUrl;//图片/语音地址
    private int audioTime;//语音时长(秒)
    private String nodeLv;
    private String createTime;
    private int upvoteNum;//点赞数
    /**
     * Primitive, so an absent value reads as false, unlike the Boolean flags in ArticleBean.
     */
    private boolean like;//是否点赞
    /**
     * Same type as the parent, so replies can nest; it is null when the server sends no list.
     */
    private List<CommentBean> childrenComment;//回复

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserProfilePhoto() {
        return createUserProfilePhoto;
    }

    public String getBeUserName() {
        return beUserName;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getDetails() {
        return details;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getNodeLv() {
        return nodeLv;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public void setUpvoteNum(int upvoteNum) {
        this.upvoteNum = upvoteNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public List<CommentBean> getChildrenComment() {
        return childrenComment;
    }
}
