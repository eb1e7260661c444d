/*
 * Holds one user label built through its constructor. userId is stored but has no getter here, so
 * only id and labelName can be read back.
 */
package com.elvaren.community.bean.user;

/**
 * A label on a user profile.
 */
public class UserLabelBean {

    private String id;
    private String labelName;
    private String userId;

    public UserLabelBean(String id, String labelName, String userId) {
        this.id = id;
        this.labelName = labelName;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }
}
