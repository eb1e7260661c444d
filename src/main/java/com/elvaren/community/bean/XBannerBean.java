/*
 * Banner item for XBanner's BaseBannerInfo. url gets a non-null default while title starts null,
 * and no setters are declared.
 */
package com.elvaren.community.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

public class XBannerBean implements BaseBannerInfo {
    private String title;
    private String url;


    public XBannerBean() {
        url = "";
    }

    @Override
    public Object getXBannerUrl() {
        return url;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
