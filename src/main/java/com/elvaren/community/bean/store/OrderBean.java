/*
 * Holds one order as data: its type, status text, amount, payment deadline and creation time, the
 * products it covers and the benefit it grants.
 */
package com.elvaren.community.bean.store;

import java.math.BigDecimal;
import java.util.List;

/**
 * An order with its products and the benefit it gives.
 */
public class OrderBean {

    private Long id;
    private String orderType;
    private String status;//待支付/待使用/已使用/已取消
    private BigDecimal orderAmount;
    private String payEndTime;
    private String createTime;
    /**
     * An order carries both a single aiProduct and a list aiProducts. Either one can be null,
     * since nothing here fills one from the other.
     */
    private CommodityBean aiProduct;
    private List<CommodityBean> aiProducts;
    private UserServingBean aiUserBenefits;//福利

    public Long getId() {
        return id;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CommodityBean getAiProduct() {
        return aiProduct;
    }

    public List<CommodityBean> getAiProducts() {
        return aiProducts;
    }

    public UserServingBean getAiUserBenefits() {
        return aiUserBenefits;
    }
}
