/*
 * A TextView badge whose constructor builds its own background: a filled rounded shape under
 * white, centred text.
 */
package com.elvaren.community.widget.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unread badge of a tab: white text on a red rounded background.
 */
public class MsgView extends TextView {

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFFF4D4F"));
        // The corner radius of 100dp clamps to half the height, so any badge under 200dp tall gets
        // fully round ends.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
