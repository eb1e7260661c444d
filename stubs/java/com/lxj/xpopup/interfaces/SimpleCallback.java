/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: an XPopupCallback
 * whose methods do nothing, to override only the ones needed. */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
