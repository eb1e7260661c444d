/*
 * Holds one relation request. isAgree is a String, so its state is compared as text such as "0" or
 * "1", not as a number.
 */
package com.elvaren.community.bean.relation;

/**
 * A received relation request. isAgree "0" pending, "1" agreed.
 */
public class RequestRelationBean {

    private String id;
    private String username;
    private String isAgree;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getIsAgree() {
        return isAgree;
    }
}
