package com.elvaren.community.widget.bubble;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog that shows its content in a BubbleLayout next to the clicked view, with the bubble's
 * look pointing at that view; or, with setJustBottom, near the bottom of the screen. A tap outside
 * closes it.
 */
public class BubbleDialog extends Dialog {

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private Auto auto;
    private int offsetX;
    private boolean justBottom;
    private boolean autoPositionForUpDown;
    private int downOffsetY, upOffsetY;

    public BubbleDialog(Context context) {
        // A see-through window with no title and no minimum width: only the bubble is drawn, at
        // the size of its content.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Like other dialogs it dims the screen behind it, until setTransParentBackground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TypedArray dimAttrs = getContext().obtainStyledAttributes(new int[]{android.R.attr.backgroundDimAmount});
        getWindow().setDimAmount(dimAttrs.getFloat(0, getWindow().getAttributes().dimAmount));
        dimAttrs.recycle();
        setCanceledOnTouchOutside(true);
    }

    public void setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
    }

    /**
     * Sets the view shown inside the bubble.
     */
    public void addContentView(View view) {
        this.contentView = view;
    }

    /**
     * Leaves the screen behind the bubble undimmed.
     */
    public void setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Shows the bubble centred near the bottom of the screen instead of at a clicked view.
     */
    public void setJustBottom(boolean justBottom) {
        this.justBottom = justBottom;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    /** Moves the bubble right (positive) or left by this many pixels. */
    public BubbleDialog setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    /**
     * Extra vertical pixels for the automatic position: downOffsetY when the bubble goes below the
     * clicked view, upOffsetY when it goes above.
     */
    public void setAutoPositionForUpDown(boolean autoPositionForUpDown, int downOffsetY, int upOffsetY) {
        this.autoPositionForUpDown = autoPositionForUpDown;
        this.downOffsetY = downOffsetY;
        this.upOffsetY = upOffsetY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null) {
            // The bubble is as large as its content, not the screen.
            bubbleLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(bubbleLayout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Measured without limits, the bubble takes the natural size of its content; the window
        // is made exactly that size.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bubbleLayout.measure(unspecified, unspecified);
        int width = Math.min(dm.widthPixels, bubbleLayout.getMeasuredWidth());
        int height = bubbleLayout.getMeasuredHeight();
        lp.width = width;
        lp.height = height;
        if (justBottom || clickedView == null) {
            lp.gravity = justBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
            lp.y = justBottom ? (int) (80 * dm.density) : 0;
            window.setAttributes(lp);
            return;
        }
        // Screen coordinates are used for the window too, so it may also cover the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int anchorCenter = location[0] + clickedView.getWidth() / 2;
        int anchorBottom = location[1] + clickedView.getHeight();
        // Below the view, unless UP_AND_DOWN finds no room there.
        boolean below = auto != Auto.UP_AND_DOWN || anchorBottom + height <= dm.heightPixels;
        int x = Math.max(0, Math.min(dm.widthPixels - width, anchorCenter - width / 2 + offsetX));
        int y = below ? anchorBottom : location[1] - height;
        if (autoPositionForUpDown) {
            y += below ? downOffsetY : upOffsetY;
        }
        bubbleLayout.setLookUp(below);
        bubbleLayout.setLookPosition(anchorCenter - x - bubbleLayout.shadowRadius - bubbleLayout.lookWidth / 2);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = x;
        lp.y = y;
        window.setAttributes(lp);
    }
}
