/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: a drop-down under
 * its anchor (XPopup.Builder.atView), full width, dimming only the window below the anchor. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public abstract class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context, true);
    }
}
