/*
 * Holds a user's privacy and notification settings as boxed Integer flags. There are eight isShow
 * switches for what the profile exposes, then isShowPet, five notification switches and
 * isUpdateArticle. Every accessor passes its value through unchanged, with no range check and no
 * default.
 */
package com.elvaren.community.bean;

public class SetBean {

    /**
     * The fields are Integer rather than int, so a field that was never set stays null, and
     * unboxing such a getter result into an int throws NullPointerException.
     */
    private Integer isShowArticle;//是否公开文章
    private Integer isShowBack;//是否公开背景
    private Integer isShowCollect;//是否公开收藏
    private Integer isShowLike;//是否公开点赞
    private Integer isShowComment;//是否公开评论
    private Integer isShowFollow;//是否公开关注
    private Integer isShowDynamic;//是否公开动态
    private Integer isShowFans;//是否公开粉丝

    private Integer isShowPet;//是否公开星宠
    /**
     * The notification switches use the same boxed representation, and no code here links their
     * values to the visibility fields.
     */
    private Integer beLikeInform;//被点赞通知
    private Integer beCollectInform;//被收藏通知
    private Integer beCommentInform;//被评论通知
    private Integer beFollowInform;//被关注通知
    private Integer bePrivateChat;//被私聊通知

    private Integer isUpdateArticle;//更新文章


    /**
     * Each getter returns the field exactly as stored, including null, so callers using intValue
     * or equals on the result must handle the unset case first.
     */
    public Integer getIsShowArticle() {
        return isShowArticle;
    }

    /**
     * Each setter accepts any Integer, including null, and stores it without validation.
     */
    public void setIsShowArticle(Integer isShowArticle) {
        this.isShowArticle = isShowArticle;
    }

    public Integer getIsShowBack() {
        return isShowBack;
    }

    public void setIsShowBack(Integer isShowBack) {
        this.isShowBack = isShowBack;
    }

    public Integer getIsShowCollect() {
        return isShowCollect;
    }

    public void setIsShowCollect(Integer isShowCollect) {
        this.isShowCollect = isShowCollect;
    }

    public Integer getIsShowLike() {
        return isShowLike;
    }

    public void setIsShowLike(Integer isShowLike) {
        this.isShowLike = isShowLike;
    }

    public Integer getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(Integer isShowComment) {
        this.isShowComment = isShowComment;
    }

    public Integer getIsShowFollow() {
        return isShowFollow;
    }

    public void setIsShowFollow(Integer isShowFollow) {
        this.isShowFollow = isShowFollow;
    }

    public Integer getIsShowDynamic() {
        return isShowDynamic;
    }

    public void setIsShowDynamic(Integer isShowDynamic) {
        this.isShowDynamic = isShowDynamic;
    }

    public Integer getIsShowFans() {
        return isShowFans;
    }

    public void setIsShowFans(Integer isShowFans) {
        this.isShowFans = isShowFans;
    }

    public Integer getIsShowPet() {
        return isShowPet;
    }

    public void setIsShowPet(Integer isShowPet) {
        this.isShowPet = isShowPet;
    }

    public Integer getBeLikeInform() {
        return beLikeInform;
    }

    public void setBeLikeInform(Integer beLikeInform) {
        this.beLikeInform = beLikeInform;
    }

    public Integer getBeCollectInform() {
        return beCollectInform;
    }

    public void setBeCollectInform(Integer beCollectInform) {
        this.beCollectInform = beCollectInform;
    }

    public Integer getBeCommentInform() {
        return beCommentInform;
    }

    public void setBeCommentInform(Integer beCommentInform) {
        this.beCommentInform = beCommentInform;
    }

    public Integer getBeFollowInform() {
        return beFollowInform;
    }

    public void setBeFollowInform(Integer beFollowInform) {
        this.beFollowInform = beFollowInform;
    }

    public Integer getBePrivateChat() {
        return bePrivateChat;
    }

    public void setBePrivateChat(Integer bePrivateChat) {
        this.bePrivateChat = bePrivateChat;
    }

    public Integer getIsUpdateArticle() {
        return isUpdateArticle;
    }

    public void setIsUpdateArticle(Integer isUpdateArticle) {
        this.isUpdateArticle = isUpdateArticle;
    }
}
