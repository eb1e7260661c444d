/*
 * Holds one coin log entry as data. The amounts are BigDecimal, so fractional coin values keep
 * exact decimal digits, and tradingHour is kept as a String that is never parsed here.
 */
package com.elvaren.community.bean.pay;

import java.math.BigDecimal;

/**
 * One coin log entry.
 */
public class CoinLogBean {

    private String remark;
    private BigDecimal changeCoinAmount;//变动数量
    private BigDecimal nowCoinAmount;//变动后余额
    private String tradingHour;//时间

    public String getRemark() {
        return remark;
    }

    public BigDecimal getChangeCoinAmount() {
        return changeCoinAmount;
    }

    public BigDecimal getNowCoinAmount() {
        return nowCoinAmount;
    }

    public String getTradingHour() {
        return tradingHour;
    }
}
