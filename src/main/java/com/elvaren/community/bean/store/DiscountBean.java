/*
 * Holds one coupon as data: its kind, its value, the minimum spend, where it applies, its deadline
 * and whether it has been used, tied to a store by id and by name.
 */
package com.elvaren.community.bean.store;

import java.math.BigDecimal;

/**
 * A coupon. couponType 1 is a discount ratio, otherwise an amount; useScope 0 all goods, 1 some.
 */
public class DiscountBean {

    private String couponId;
    private String couponName;
    private String couponInfo;
    private int couponType;
    /**
     * couponDetails is a boxed Double whose meaning depends on couponType. It can be null, and
     * unboxing it into a double then throws a NullPointerException.
     */
    private Double couponDetails;//折扣/金额
    private BigDecimal useMinValue;//满多少可用
    private int useScope;
    private String deadline;
    private int isUse;
    private Long storeId;
    private String storeName;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public int getCouponType() {
        return couponType;
    }

    public Double getCouponDetails() {
        return couponDetails;
    }

    public BigDecimal getUseMinValue() {
        return useMinValue;
    }

    public int getUseScope() {
        return useScope;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getIsUse() {
        return isUse;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }
}
