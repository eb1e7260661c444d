package com.elvaren.community.widget.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

/**
 * Draws a rounded bubble with a shadow and a small triangle (the "look") pointing out of its top
 * or bottom edge, and holds the bubble's content inside it. Sizes are in pixels.
 */
public class BubbleLayout extends FrameLayout {

    int lookWidth = 24;
    int lookLength = 16;
    int lookPosition;
    int shadowRadius = 8;
    boolean lookUp = true;
    private int shadowColor = Color.parseColor("#33000000");
    private int bubbleRadius = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BubbleLayout(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        // Shadows of a path are drawn only in a software layer on older versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        updatePadding();
    }

    /** Distance of the look from the left edge of the bubble. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        updatePadding();
    }

    public void setBubbleRadius(int bubbleRadius) {
        this.bubbleRadius = bubbleRadius;
        invalidate();
    }

    public void setBubbleColor(int bubbleColor) {
        paint.setColor(bubbleColor);
        invalidate();
    }

    /** Puts the look on the top edge (true) or the bottom edge. */
    void setLookUp(boolean lookUp) {
        this.lookUp = lookUp;
        updatePadding();
    }

    private void updatePadding() {
        // The content stays inside the bubble: clear of the shadow and of the look.
        setPadding(shadowRadius, shadowRadius + (lookUp ? lookLength : 0),
                shadowRadius, shadowRadius + (lookUp ? 0 : lookLength));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowRadius, shadowRadius + (lookUp ? lookLength : 0),
                getWidth() - shadowRadius, getHeight() - shadowRadius - (lookUp ? 0 : lookLength));
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        if (lookLength > 0) {
            float x = Math.max(rect.left, Math.min(rect.right - lookWidth, rect.left + lookPosition));
            float edge = lookUp ? rect.top : rect.bottom;
            path.moveTo(x, edge);
            path.lineTo(x + lookWidth / 2f, lookUp ? edge - lookLength : edge + lookLength);
            path.lineTo(x + lookWidth, edge);
            path.close();
        }
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawPath(path, paint);
    }
}
