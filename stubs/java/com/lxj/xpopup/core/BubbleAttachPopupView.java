/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: an attach popup
 * drawn as a bubble with an arrow pointing at its anchor. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public abstract class BubbleAttachPopupView extends AttachPopupView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int bubbleBgColor = Color.WHITE;
    private int shadowSize;
    private int shadowColor;
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        shadowSize = size;
        return this;
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        shadowColor = color;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    /** Rounds the arrow's and the bubble's corners. */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return this;
    }

    @Override
    int gap() {
        return arrowHeight + shadowSize;
    }

    /** The bubble: the content's bounds plus the arrow on the side facing the anchor. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View impl = getPopupImplView();
        if (impl == null) {
            return;
        }
        float left = impl.getLeft();
        float top = impl.getTop();
        float right = impl.getRight();
        float bottom = impl.getBottom();
        float x = Math.max(left + arrowWidth, Math.min(anchorCenterX, right - arrowWidth));
        path.reset();
        path.moveTo(left, top);
        if (below) {
            path.lineTo(x - arrowWidth / 2f, top);
            path.lineTo(x, top - arrowHeight);
            path.lineTo(x + arrowWidth / 2f, top);
        }
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        if (!below) {
            path.lineTo(x + arrowWidth / 2f, bottom);
            path.lineTo(x, bottom + arrowHeight);
            path.lineTo(x - arrowWidth / 2f, bottom);
        }
        path.lineTo(left, bottom);
        path.close();
        paint.setColor(bubbleBgColor);
        paint.setPathEffect(new CornerPathEffect(arrowRadius));
        paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
    }
}
