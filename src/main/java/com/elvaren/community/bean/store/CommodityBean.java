/*
 * Describes one product as data: its name, picture, type, text and two prices. The store, the list
 * of specifications and the mini-program it belongs to are nested as further beans. Every field
 * has only a getter, so the bean is read as a whole and never edited in place.
 */
package com.elvaren.community.bean.store;

import com.elvaren.community.bean.db.UniappInfoBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A product with its store, specifications and mini-program.
 */
public class CommodityBean {

    private Long id;
    private String productName;
    private String productPicture;
    private String productType;
    private String description;
    /**
     * Both prices are BigDecimal, so compare them with compareTo rather than equals when their
     * scales may differ. For example, 9.9 and 9.90 are unequal under equals but compare as 0.
     */
    private BigDecimal unitPrice;//单价
    private BigDecimal linePrice;//划线价
    private StoreBean aiStoreVO;//店铺
    /**
     * The list is null when it was never set, so iterate it only after a null check.
     */
    private List<SpecificationsBean> aiProductSpecifications;//规格
    private UniappInfoBean aiProgram;//小程序
    private String appUrl;//小程序页面
    private String benefitsUrl;//福利页面

    public Long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPicture() {
        return productPicture;
    }

    public String getProductType() {
        return productType;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getLinePrice() {
        return linePrice;
    }

    public StoreBean getAiStoreVO() {
        return aiStoreVO;
    }

    public List<SpecificationsBean> getAiProductSpecifications() {
        return aiProductSpecifications;
    }

    public UniappInfoBean getAiProgram() {
        return aiProgram;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getBenefitsUrl() {
        return benefitsUrl;
    }
}
