/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: a popup whose
 * content fills the window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createImplView() {
        View view = super.createImplView();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }
}
