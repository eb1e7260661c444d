/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: a share
 * thumbnail, by URL or by drawable resource; nothing is shared here, so it is not kept. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
