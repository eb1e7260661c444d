/*
 * Holds the same store fields as StoreBean, plus a product list, store type, sale count, sale
 * level and app URL. It does not extend StoreBean, so converting between the two means copying
 * field by field. As in StoreBean, only getStoreImg rewrites its value, via UrlUtils.getUrl. Every
 * other accessor stores or returns values unchanged.
 */
package com.elvaren.community.bean.store;

import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.utils.UrlUtils;

import java.util.List;

/**
 * 实体类-商店
 */
public class StoreListBean {
    /**
     * id
     */
    private Long id;
    /**
     * 商店名称
     */
    private String storeName;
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

    /**
     * The setter keeps the caller's list reference and the getter returns that same reference, so
     * changes made through either are visible to both. The field is null until set.
     */
    private List<CommodityBean> aiProducts;

    private String storeType;
    private UniappInfoBean aiProgram;
    /**
     * saleNum and saleLv are boxed Integers with no range check. They may be null, so unboxing
     * them needs a null check first.
     */
    private Integer saleNum;
    private Integer saleLv;
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public Integer getSaleLv() {
        return saleLv;
    }

    public void setSaleLv(Integer saleLv) {
        this.saleLv = saleLv;
    }

    public UniappInfoBean getAiProgram() {
        return aiProgram;
    }

    public void setAiProgram(UniappInfoBean aiProgram) {
        this.aiProgram = aiProgram;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public List<CommodityBean> getAiProducts() {
        return aiProducts;
    }

    public void setAiProducts(List<CommodityBean> aiProducts) {
        this.aiProducts = aiProducts;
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
        // Returns the raw stored path rewritten through UrlUtils.getUrl. Copying the result back
        // through setStoreImg leads to getUrl being applied a second time on the next read.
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
