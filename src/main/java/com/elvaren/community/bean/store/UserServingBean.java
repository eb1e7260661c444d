package com.elvaren.community.bean.store;

/**
 * A benefit a user holds: uses left of the maximum.
 */
public class UserServingBean {

    private CommodityBean aiProduct;
    private StoreBean aiStoreVO;
    private int haveNum;//剩余
    private int maxNum;//总数

    public CommodityBean getAiProduct() {
        return aiProduct;
    }

    public StoreBean getAiStoreVO() {
        return aiStoreVO;
    }

    public int getHaveNum() {
        return haveNum;
    }

    public int getMaxNum() {
        return maxNum;
    }
}
