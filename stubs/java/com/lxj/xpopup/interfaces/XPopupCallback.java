/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the lifecycle
 * callback given to XPopup.Builder.setPopupCallback. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    /** The popup has been shown. */
    void onShow(BasePopupView popupView);

    /** The popup has been dismissed. */
    void onDismiss(BasePopupView popupView);
}
