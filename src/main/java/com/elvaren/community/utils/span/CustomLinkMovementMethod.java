/*
 * Routes touches on a TextView's text. A DOWN or UP that lands on no ClickableSpan is consumed
 * here, and on UP it is reported to the registered TextClickedListener. Touches on a span, all
 * other actions, and every touch while no listener is set go to LinkMovementMethod unchanged.
 */
package com.elvaren.community.utils.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that also reports taps on the text outside any ClickableSpan, so the text
 * can act as one button besides its links.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    private TextClickedListener textClickedListener;

    public void setOnTextClickListener(TextClickedListener listener) {
        textClickedListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (textClickedListener != null
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            // Converts the touch from view coordinates to layout coordinates by removing the
            // padding and adding the scroll. For example, a tap at x 50 with 16 px left padding
            // and no scroll is x 34 in the layout.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // With a single offset, getSpans finds only the spans that cover it, so none means the
            // tap is on plain text. Returning true on DOWN as well claims the gesture, so the
            // matching UP comes back here too.
            if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
                Selection.removeSelection(buffer);
                if (action == MotionEvent.ACTION_UP) {
                    textClickedListener.onTextClicked();
                }
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public interface TextClickedListener {
        void onTextClicked();
    }
}
