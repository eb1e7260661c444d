/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: loads an image of
 * the image viewer into its ImageView. */
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
