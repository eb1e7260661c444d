package com.elvaren.community.bean.pay;

/**
 * Answer of pay/payCreate: whether the order is paid, and for WeChat the prepay order to pay in
 * WeChat's app.
 */
public class PayBackBean {

    private Long orderId;
    private boolean paid;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public Long getOrderId() {
        return orderId;
    }

    public boolean isPaid() {
        return paid;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
