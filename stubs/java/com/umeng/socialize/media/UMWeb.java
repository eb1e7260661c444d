/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: a web
 * page to share; nothing is shared here, so its details are not kept. */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
