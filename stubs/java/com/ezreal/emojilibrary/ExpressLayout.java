/* Stand-in for the emojilibrary (com.ezreal.emojilibrary), not served by the registry: the emoji
 * panel, a grid of Unicode emoji and a delete key; a tap goes to the OnExpressSelListener. */
package com.ezreal.emojilibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpressLayout extends LinearLayout {
    public interface OnExpressSelListener {
        void onEmojiSelect(EmojiBean bean);

        void onEmojiDelete();
    }

    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆",
            "😉", "😊", "😋", "😎", "😍", "😘", "🙂", "🤗",
            "🤔", "😐", "😑", "🙄", "😏", "😣", "😥", "😮",
            "😴", "😛", "😜", "😝", "😒", "😓", "😔"};
    private static final String DELETE = "⌫";
    private OnExpressSelListener listener;

    public ExpressLayout(Context context) {
        this(context, null);
    }

    public ExpressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(8);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i <= EMOJIS.length; i++) {
            String emoji = i < EMOJIS.length ? EMOJIS[i] : DELETE;
            TextView cell = new TextView(context);
            cell.setText(emoji);
            cell.setTextSize(24);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, padding, 0, padding);
            cell.setOnClickListener(v -> {
                if (emoji.equals(DELETE)) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiSelect(new EmojiBean(emoji));
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
        }
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnExpressSelListener(OnExpressSelListener listener) {
        this.listener = listener;
    }
}
