/*
 * Shows a bottom-anchored rounded bubble once an article has been collected. It offers a row that
 * opens a sheet for picking a different collection package. The constructor stores the article id
 * and owner user id and builds the bubble. The row's click passes both ids on to the
 * package-selection popup.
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
import com.lxj.xpopup.XPopup;

public class CollectFinishDialog extends BubbleDialog {

    private ViewHolder mViewHolder;
    private Context context;
    private String articleId;
    private String beUserId;
    public CollectFinishDialog(Context context, String articleId, String beUserId) {
        super(context);
        this.context = context;
        this.articleId = articleId;
        this.beUserId = beUserId;
        // Must run after the ids and context are stored, because the click handler wired during
        // inflation reads them.
        init();
    }

    private void init() {
        // The bubble is pinned to the bottom and has no pointer, since its look length is 0. It
        // has white fill, a light shadow and corners with a radius of 45.
        setJustBottom(true);
        setTransParentBackground();
        BubbleLayout bl = new BubbleLayout(context);
        bl.setShadowColor(Color.parseColor("#FFEBEBEB"));
        bl.setBubbleColor(Color.parseColor("#FFFFFFFF"));
        bl.setLookLength(0);
        bl.setBubbleRadius(45);
        // The bubble frame is not clickable, so only the content row responds to taps.
        bl.setClickable(false);
        setBubbleLayout(bl);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_collect_finish, null);
        mViewHolder = new ViewHolder(view);
        addContentView(view);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * A non-static inner class, so its click handler can reach the enclosing dialog's ids and
     * popup method.
     */
    private class ViewHolder {
        LinearLayout ll_change_package;

        public ViewHolder(View view) {
            ll_change_package = view.findViewById(R.id.ll_change_package);

            ll_change_package.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popSelectCollectPackage(articleId);
                }
            });
        }
    }

    /**
     * Opens the package-selection sheet with the same article and owner ids. This dialog is not
     * dismissed here, so it stays up behind the new sheet.
     */
    private void popSelectCollectPackage(String articleId) {
        SelectCollectPackageBottomPopView popView = new SelectCollectPackageBottomPopView(getContext(), articleId,beUserId);
        XPopup.Builder builder = new XPopup.Builder(getContext()).hasStatusBarShadow(true);
        builder.asCustom(popView)
                .show();
    }
}
