/* Stand-in for the XPopup library (com.lxj.xpopup), not served by the registry: the base of every
 * popup. A popup is a full-window View (dim layer + its content) shown in its own
 * FullScreenDialog. show(): the first time, the content (getImplLayoutId()) is inflated into the
 * popup and onCreate() runs; then the dialog shows, onShow() and the callback's onShow run.
 * dismiss() closes the dialog, then onDismiss() and the callback's onDismiss run. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    /** The Dialog showing this popup; null until the first show(). */
    public FullScreenDialog dialog;
    /** The options of the XPopup.Builder that made this popup. */
    public PopupInfo popupInfo = new PopupInfo();
    /** Where the content sits in the window; each kind of popup sets it. */
    int implGravity = Gravity.CENTER;
    /** The dim layer starts this far from the top (a part-shadow popup leaves its anchor clear). */
    int shadowTop;
    private final Paint shadowPaint = new Paint();
    private View implView;

    public BasePopupView(Context context) {
        super(context);
        shadowPaint.setColor(0x7F000000);
        setWillNotDraw(false);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The content: getImplLayoutId() inflated (the library's own popups build theirs in code). */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Runs once, when the content is in place, before the popup first shows. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been shown. */
    protected void onShow() {
    }

    /** Runs each time the popup has been dismissed. */
    protected void onDismiss() {
    }

    /** The content's height limit in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (implView == null) {
            implView = createImplView();
            LayoutParams params = (LayoutParams) implView.getLayoutParams();
            params.gravity = implGravity;
            addView(implView, params);
            onCreate();
        }
        if (dialog == null) {
            dialog = new FullScreenDialog(getContext(), this);
        }
        dialog.show();
        EditText editText = popupInfo.autoFocusEditText ? firstEditText(implView) : null;
        if (editText != null) {
            editText.requestFocus();
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }

    /** Called by the dialog once it has been dismissed. */
    void onDialogDismissed() {
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText editText = firstEditText(group.getChildAt(i));
                if (editText != null) {
                    return editText;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = getMaxHeight();
        if (implView != null && maxHeight > 0 && implView.getMeasuredHeight() > maxHeight) {
            implView.measure(MeasureSpec.makeMeasureSpec(implView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.drawRect(0, shadowTop, getWidth(), getHeight(), shadowPaint);
        }
    }

    /** A tap outside the content dismisses the popup when dismissOnTouchOutside. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside
                && (event.getX() < implView.getLeft() || event.getX() > implView.getRight()
                || event.getY() < implView.getTop() || event.getY() > implView.getBottom())) {
            dismiss();
        }
        return true;
    }
}
