/*
 * Holds one post as the server returns it. fastjson fills fields that have no setter because
 * SupportNonPublicField lets it write private fields directly. Only the follow state, the like and
 * collect counts and the like and favourite flags have setters, so these are the only values that
 * can be changed on a loaded bean.
 */
package com.elvaren.community.bean.article;

import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.elvaren.community.bean.topic.TopicFlagBean;

import java.util.List;

/**
 * An article or video post with its author and counters. like and favorite are Boolean, so they
 * may be null.
 * fastjson reads its fields too: it travels in a ShareBean (ArticleShareBottomPopView, ShareActivity).
 */
@JSONType(parseFeatures = Feature.SupportNonPublicField)
public class ArticleBean {

    private String id;
    private String userId;//作者ID
    private String username;//作者名
    private String profilePhoto;//作者头像
    private String personalSignature;//作者签名
    /**
     * A missing JSON value leaves it at 0.
     */
    private int isFollow;//0未关注 1已关注 2被关注 3互相关注
    private String details;//内容
    /**
     * imgUrlList and videoUrl are separate fields, and when the JSON leaves one out its getter
     * returns null.
     */
    private List<String> imgUrlList;//图片
    private String videoUrl;//视频
    private List<TopicFlagBean> labelList;//话题
    private String createTime;
    private boolean hidden;//是否隐藏
    private int commentNum;//评论数
    private int belikeNum;//点赞数
    private int becollectNum;//收藏数
    /**
     * Boxed, so it has three states: true, false, or null when the server sent nothing. Unboxing a
     * null into a boolean throws NullPointerException, so callers must check for null first.
     */
    private Boolean like;//是否点赞
    private Boolean favorite;//是否收藏
    private int countGiftUser;//打赏人数
    /**
     * Avatar addresses of the tippers. countGiftUser is a separate server count and is not derived
     * from this list's size.
     */
    private List<String> giftUserList;//打赏人头像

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

    public String getPersonalSignature() {
        return personalSignature;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<TopicFlagBean> getLabelList() {
        return labelList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getHidden() {
        return hidden;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getBelikeNum() {
        return belikeNum;
    }

    public void setBelikeNum(int belikeNum) {
        this.belikeNum = belikeNum;
    }

    public int getBecollectNum() {
        return becollectNum;
    }

    public void setBecollectNum(int becollectNum) {
        this.becollectNum = becollectNum;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public int getCountGiftUser() {
        return countGiftUser;
    }

    public List<String> getGiftUserList() {
        return giftUserList;
    }
}
