/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: told by the image
 * viewer which image it pages to. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
