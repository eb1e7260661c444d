package com.elvaren.community.bean;

import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.user.UserBean;

/**
 * What a share carries (an article or a user page), sent as JSON in a chat message.
 */
public class ShareBean {

    private String userId;//被分享内容的作者ID
    private int shareType;//1文章 2用户主页
    private ArticleBean aiArticle;//文章
    private UserBean userInfo;//用户

    public ShareBean(String userId) {
        this.userId = userId;
    }

    /** For the JSON readers (ShareActivity parses the bean with fastjson). */
    public ShareBean() {
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public ArticleBean getAiArticle() {
        return aiArticle;
    }

    public void setAiArticle(ArticleBean aiArticle) {
        this.aiArticle = aiArticle;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
