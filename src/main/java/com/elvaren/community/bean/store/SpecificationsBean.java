/*
 * Holds one specification with its two prices and its equity count. select is the one field that
 * can be changed after the bean is filled.
 */
package com.elvaren.community.bean.store;

import java.math.BigDecimal;

/**
 * A product or VIP specification; select is the local choice.
 */
public class SpecificationsBean {

    private Long id;
    private String specificationName;
    private BigDecimal unitPrice;
    private BigDecimal linePrice;
    private int equityNum;//权益数量
    /**
     * select defaults to false, so every specification starts unchosen until setSelect(true) marks
     * it.
     */
    private boolean select;

    public Long getId() {
        return id;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getLinePrice() {
        return linePrice;
    }

    public int getEquityNum() {
        return equityNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
