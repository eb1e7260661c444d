package com.elvaren.community.bean.AC;

/**
 * One badge of an achievement group.
 */
public class BadgeBean {

    private String imageUrl;//图片
    private String name;//名称

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }
}
