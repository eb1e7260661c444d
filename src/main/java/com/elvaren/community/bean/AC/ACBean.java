package com.elvaren.community.bean.AC;

import java.util.List;

/**
 * One achievement group with its badges.
 */
public class ACBean {

    private String name;//名称
    private String info;//简介
    private List<BadgeBean> badgeList;//徽章

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public List<BadgeBean> getBadgeList() {
        return badgeList;
    }
}
