/*
 * Read-only folder record: it has only getters, so its fields come from JSON, and articleNum is 0
 * when absent.
 */
package com.elvaren.community.bean.article;

/**
 * A favourites folder.
 */
public class CollectPackageBean {

    private String id;
    private String name;//收藏夹名称
    private int articleNum;//文章数

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getArticleNum() {
        return articleNum;
    }
}
