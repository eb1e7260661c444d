/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: a popup whose
 * content is placed at its anchor (XPopup.Builder.atView): centred under it, or above it when
 * there is no room below. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class AttachPopupView extends BasePopupView {
    /** Part shadow: the content spans the width under the anchor, dimming only below it. */
    private final boolean partShadow;
    /** Whether the content is below the anchor, and the anchor's centre (for the bubble's arrow). */
    boolean below = true;
    int anchorCenterX;

    public AttachPopupView(Context context) {
        this(context, false);
    }

    protected AttachPopupView(Context context, boolean partShadow) {
        super(context);
        this.partShadow = partShadow;
        implGravity = Gravity.TOP | Gravity.START;
    }

    /** Space between the anchor and the content. */
    int gap() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View impl = getPopupImplView();
        if (anchor == null || impl == null) {
            return;
        }
        int[] at = new int[2];
        int[] self = new int[2];
        anchor.getLocationOnScreen(at);
        getLocationOnScreen(self);
        int anchorTop = at[1] - self[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        anchorCenterX = at[0] - self[0] + anchor.getWidth() / 2;
        int height = impl.getMeasuredHeight();
        int y = anchorBottom + gap();
        if (partShadow) {
            shadowTop = anchorBottom;
            impl.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(getHeight() - y, MeasureSpec.AT_MOST), 0, impl.getLayoutParams().height));
            impl.layout(0, y, getWidth(), y + impl.getMeasuredHeight());
            return;
        }
        below = y + height <= getHeight() || anchorTop - gap() - height < 0;
        if (!below) {
            y = anchorTop - gap() - height;
        }
        int width = impl.getMeasuredWidth();
        int x = Math.max(0, Math.min(anchorCenterX - width / 2, getWidth() - width));
        impl.layout(x, y, x + width, y + height);
    }
}
