/*
 * Bottom popup with one text field whose confirm view hands the typed text to the owning
 * OwnPageActivity's upRemark and then closes.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;

import com.elvaren.community.R;
import com.elvaren.community.databinding.XpopMakeRemarkBinding;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Sets the remark name shown for the user of an OwnPageActivity.
 */
public class makeRemarkBottomPopView extends BottomPopupView {
    private final OwnPageActivity activity;

    public makeRemarkBottomPopView(Context context, OwnPageActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_make_remark;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopMakeRemarkBinding vb = XpopMakeRemarkBinding.bind(getPopupImplView());
        // The text is passed as typed, empty included; the popup closes after upRemark returns.
        vb.tvExchange.setOnClickListener(v -> {
            activity.upRemark(vb.etTextMsg.getText().toString());
            dismiss();
        });
    }
}
