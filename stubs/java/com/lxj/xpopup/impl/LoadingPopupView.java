/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the small centred
 * loading popup of XPopup.Builder.asLoading: a spinner over its title. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Builds a dark rounded card with a platform spinner, adding the title under it only when the
 * title is non-empty.
 */
public class LoadingPopupView extends CenterPopupView {
    public enum Style { Spinner, ProgressBar }

    private final CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    /** Both styles show the platform's indeterminate spinner here. */
    public LoadingPopupView setStyle(Style style) {
        return this;
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        int padding = XPopupUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(background);
        box.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(title)) {
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextColor(Color.WHITE);
            text.setTextSize(14);
            text.setPadding(0, padding / 2, 0, 0);
            box.addView(text);
        }
        return box;
    }
}
