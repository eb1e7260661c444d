/*
 * Center popup that only shows the loading layout; it keeps no state and has no behavior of its
 * own.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;

import com.elvaren.community.R;
import com.lxj.xpopup.core.CenterPopupView;

public class HTLoadingPopupView extends CenterPopupView {
    public HTLoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_loading;
    }
}
