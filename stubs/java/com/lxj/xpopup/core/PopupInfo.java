/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the options an
 * XPopup.Builder hands to the popups it makes (defaults as a popup shown without options). */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** A dim layer behind the popup. */
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput = false;
    /** The popup's first EditText takes the focus when it shows. */
    public boolean autoFocusEditText = true;
    /** The window resizes above the soft keyboard, so the popup stays visible. */
    public boolean moveUpToKeyboard = true;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    /** Dismissing drops the Dialog; otherwise the next show() shows the same one again. */
    public boolean isDestroyOnDismiss;
    /** The anchor of attach popups. */
    public View atView;
    public XPopupCallback xPopupCallback;
}
