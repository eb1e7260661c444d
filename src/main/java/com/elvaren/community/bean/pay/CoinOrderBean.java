package com.elvaren.community.bean.pay;

import java.math.BigDecimal;

/**
 * An order waiting for payment (recharge, VIP or goods).
 */
public class CoinOrderBean {

    private Long id;
    private BigDecimal orderAmount;//金额
    private String payEndTime;//支付截止时间

    public Long getId() {
        return id;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getPayEndTime() {
        return payEndTime;
    }
}
