/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: one
 * picture of a picture message: the "uploaded" URL is the local path, the size is read from the
 * file. */
package io.openim.android.sdk.models;

import android.graphics.BitmapFactory;

public class PictureInfo {
    private final String url;
    private final int width;
    private final int height;

    public PictureInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        url = path;
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
