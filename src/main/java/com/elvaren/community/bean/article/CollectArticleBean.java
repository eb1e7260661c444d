package com.elvaren.community.bean.article;

/**
 * One entry of a favourites folder.
 */
public class CollectArticleBean {

    private ArticleBean aiArticle;//文章

    public ArticleBean getAiArticle() {
        return aiArticle;
    }
}
