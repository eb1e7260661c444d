package com.elvaren.community.bean.article;

/**
 * One amount choice (tip or recharge) and whether it is selected.
 */
public class SendGiftBean {

    private double num;//数量
    private boolean select;//是否选中

    public SendGiftBean(double num, boolean select) {
        this.num = num;
        this.select = select;
    }

    public double getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }
}
