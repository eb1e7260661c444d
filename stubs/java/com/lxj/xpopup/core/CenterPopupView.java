/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: a popup whose
 * content sits in the centre of the window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        implGravity = Gravity.CENTER;
    }
}
