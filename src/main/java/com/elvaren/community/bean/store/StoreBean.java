/*
 * Holds store data: id, name, owner id, main image, intro, homepage flag, linked UniappInfoBean
 * and app URL. getStoreImg is the only accessor that transforms anything, returning
 * UrlUtils.getUrl of the raw stored path. All other accessors pass values through unchanged.
 */
package com.elvaren.community.bean.store;

import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.utils.UrlUtils;

/**
 * 实体类-商店
 */
public class StoreBean {
    /**
     * id
     */
    private Long id;
    /**
     * 商店名称
     */
    private String storeName;
    /**
     * The owner id is a String here, while BenefitsLogBean keeps userId as a Long, so copying
     * between them needs a conversion.
     */
    private String userId;
    /**
     * 商店主图
     */
    private String storeImg;
    /**
     * 商店简介
     */
    private Object intro;
    private Integer isHomepage;
    private UniappInfoBean aiProgram;
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public UniappInfoBean getAiProgram() {
        return aiProgram;
    }

    public void setAiProgram(UniappInfoBean aiProgram) {
        this.aiProgram = aiProgram;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreImg() {
        // The setter stores the raw value but this getter returns the rewritten one. Passing the
        // result of getStoreImg back into setStoreImg means getUrl is applied again on the next
        // read.
        return UrlUtils.getUrl(storeImg);
    }

    public void setStoreImg(String storeImg) {
        this.storeImg = storeImg;
    }

    public Object getIntro() {
        return intro;
    }

    public void setIntro(Object intro) {
        this.intro = intro;
    }

    public Integer getIsHomepage() {
        return isHomepage;
    }

    public void setIsHomepage(Integer isHomepage) {
        this.isHomepage = isHomepage;
    }
}
