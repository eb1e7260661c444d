/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: loads an image of
 * the image viewer into its ImageView, and fetches its file for the save button. */
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);

    /** The image's file, fetched when needed; called off the main thread. Null when it can't be had. */
    File getImageFile(Context context, Object uri);
}
