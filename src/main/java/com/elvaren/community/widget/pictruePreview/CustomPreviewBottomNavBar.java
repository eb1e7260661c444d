package com.elvaren.community.widget.pictruePreview;

import android.content.Context;
import android.util.AttributeSet;

import com.luck.picture.lib.widget.PreviewBottomNavBar;

/**
 * Bottom bar of the custom preview screen (ps_custom_fragment_preview): the library's preview bar,
 * declared under the app's name so that layout can place it.
 */
public class CustomPreviewBottomNavBar extends PreviewBottomNavBar {

    public CustomPreviewBottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
