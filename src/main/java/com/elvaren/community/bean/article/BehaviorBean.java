/*
 * Describes one recorded interaction: the user who acted, the user acted on, and the article,
 * comment and reply comment involved, tagged with an int behaviorType. It is a plain holder, and
 * its accessors store and return references unchanged.
 */
package com.elvaren.community.bean.article;

import com.elvaren.community.bean.comment.CommentBean;
import com.elvaren.community.bean.user.UserBean;

public class BehaviorBean {

    /**
     * behaviorType is an unchecked int code, and nothing in this class defines its values or ties
     * them to which object fields are filled.
     */
    private int behaviorType;//行为类型
    /**
     * createTime is kept as an unparsed String, so parsing, ordering and formatting are left to
     * callers.
     */
    private String createTime;//创建时间
    private UserBean doUserInfo;//操作者
    private UserBean beUserInfo;//被操作者
    private ArticleBean aiArticle;//文章信息
    private CommentBean aiArticleComment;//文章评论
    private CommentBean aiArticleCommentAfter;//文章评论评论
    /**
     * userId is stored separately from beUserInfo, and the class never checks that the two refer
     * to the same user.
     */
    private String userId;//被操作者ID


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    public ArticleBean getAiArticle() {
        return aiArticle;
    }

    public void setAiArticle(ArticleBean aiArticle) {
        this.aiArticle = aiArticle;
    }

    public CommentBean getAiArticleComment() {
        return aiArticleComment;
    }

    public void setAiArticleComment(CommentBean aiArticleComment) {
        this.aiArticleComment = aiArticleComment;
    }

    public CommentBean getAiArticleCommentAfter() {
        return aiArticleCommentAfter;
    }

    public void setAiArticleCommentAfter(CommentBean aiArticleCommentAfter) {
        this.aiArticleCommentAfter = aiArticleCommentAfter;
    }

    public UserBean getBeUserInfo() {
        return beUserInfo;
    }

    public void setBeUserInfo(UserBean beUserInfo) {
        this.beUserInfo = beUserInfo;
    }

    public UserBean getDoUserInfo() {
        return doUserInfo;
    }

    public void setDoUserInfo(UserBean doUserInfo) {
        this.doUserInfo = doUserInfo;
    }
}
