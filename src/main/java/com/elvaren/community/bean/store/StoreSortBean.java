/*
 * A sort option with a display label, a selected flag and an int value. The only constructor
 * requires all three, so every instance starts with explicit values.
 */
package com.elvaren.community.bean.store;

public class StoreSortBean {
    private String dictLabel;
    private boolean isSelect;
    private int dictValue;

    public StoreSortBean(String dictLabel, boolean isSelect, int dictValue) {
        this.dictLabel = dictLabel;
        this.isSelect = isSelect;
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is named setSelect to pair with isSelect(), so the bean property name is
     * "select", not "isSelect".
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getDictValue() {
        return dictValue;
    }

    public void setDictValue(int dictValue) {
        this.dictValue = dictValue;
    }
}
