/*
 * Holds one title and text pair set in the constructor; with no setters, the pair is not changed
 * afterwards.
 */
package com.elvaren.community.bean;

/**
 * One VIP privilege row: title and text.
 */
public class VipPrivilegeBean {

    private String title;
    private String text;

    public VipPrivilegeBean(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
