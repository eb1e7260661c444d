package com.elvaren.community.bean.relation;

/**
 * A relation kind that can be requested; select is the local choice.
 */
public class RelationBean {

    private String id;
    private String relationName;
    private String relationType;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getRelationType() {
        return relationType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
