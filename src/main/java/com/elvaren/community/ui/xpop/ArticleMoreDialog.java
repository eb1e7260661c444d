/*
 * Shows a small speech-bubble popup with two rows, one to report and one to shield. A tap on
 * either row calls back to the caller through a one-method listener. The constructor builds the
 * bubble shape, inflates the content and hooks both rows to this dialog's own click handler. The
 * caller supplies the report and shield actions through the two setters.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elvaren.community.R;
import com.elvaren.community.widget.bubble.BubbleDialog;
import com.elvaren.community.widget.bubble.BubbleLayout;

public class ArticleMoreDialog extends BubbleDialog implements View.OnClickListener {

    private ViewHolder mViewHolder;
    private OnClickCustomButtonListener repotListener;
    private OnClickCustomButtonListener shieldListener;

    /**
     * Builds the bubble frame first. It gets a light grey shadow, a 25-wide by 30-long pointer at
     * position 0, and rounded corners with a radius of 25. The inflated content is then placed
     * inside it.
     */
    public ArticleMoreDialog(Context context) {
        super(context);
        setTransParentBackground();
        BubbleLayout bl = new BubbleLayout(context);
        bl.setShadowColor(Color.parseColor("#FFE8E8E8"));
        bl.setLookWidth(25);
        bl.setLookLength(30);
        bl.setLookPosition(0);
        bl.setShadowRadius(25);
        bl.setBubbleRadius(25);
        setBubbleLayout(bl);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_article_more, null);
        mViewHolder = new ViewHolder(view);
        addContentView(view);

        mViewHolder.llRepot.setOnClickListener(this);
        mViewHolder.llShield.setOnClickListener(this);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id. The matching listener must already be set through its setter before
        // the user taps, because it is called without a check.
        switch (v.getId()) {
            case R.id.ll_repot:
                repotListener.onClick();
                break;
            case R.id.ll_shield:
                shieldListener.onClick();
                break;
        }

    }

    /**
     * Looks up the two row views once, so the click wiring and the handler can refer to them by
     * field.
     */
    private static class ViewHolder {
        LinearLayout llRepot;
        LinearLayout llShield;

        public ViewHolder(View view) {
            llRepot = view.findViewById(R.id.ll_repot);
            llShield = view.findViewById(R.id.ll_shield);
        }
    }

    public void setRepotClickListener(OnClickCustomButtonListener listener) {
        this.repotListener = listener;
    }

    public void setShieldClickListener(OnClickCustomButtonListener listener) {
        this.shieldListener = listener;
    }

    public interface OnClickCustomButtonListener {
        void onClick();
    }
}
