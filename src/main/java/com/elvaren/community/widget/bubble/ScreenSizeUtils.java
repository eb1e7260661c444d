/*
 * Hides the soft keyboard by asking the input method service to release input for the activity's
 * decor view window token.
 */
package com.elvaren.community.widget.bubble;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ScreenSizeUtils {

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void hide(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 asks for an ordinary hide.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
