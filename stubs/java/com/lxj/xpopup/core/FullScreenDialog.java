/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the full-window,
 * transparent Dialog that hosts a popup view. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class FullScreenDialog extends Dialog {
    private final BasePopupView popupView;

    FullScreenDialog(Context context, BasePopupView popupView) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.popupView = popupView;
        setContentView(popupView);
        PopupInfo info = popupView.popupInfo;
        getWindow().setSoftInputMode((info.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                | (info.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
        getWindow().getDecorView().setSystemUiVisibility(
                (info.isLightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                        | (info.isLightNavigationBar ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : 0));
    }

    @Override
    public void onBackPressed() {
        if (popupView.popupInfo.dismissOnBackPressed) {
            popupView.dismiss();
        }
    }

    /** Every way of closing the dialog (the popup's dismiss() or a direct call) ends the popup. */
    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            popupView.onDialogDismissed();
        }
    }
}
