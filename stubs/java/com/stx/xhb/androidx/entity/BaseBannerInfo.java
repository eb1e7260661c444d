/* Stand-in for the XBanner library (com.stx.xhb.androidx), not served by the registry: an item of
 * the banner. */
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
