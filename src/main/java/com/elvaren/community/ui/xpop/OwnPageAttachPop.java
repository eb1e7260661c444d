/*
 * Bubble menu attached to the own-page screen, offering remark, report, shield, share and
 * relationship actions. Each tap calls the matching method on the given OwnPageActivity and then
 * dismisses. The relationship entry is the exception: it requires login first, then opens
 * MakeRelationActivity with the user id. The remark entry is shown and wired only when canRemark
 * is true.
 */
package com.elvaren.community.ui.xpop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.ui.mine.MakeRelationActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class OwnPageAttachPop extends BubbleAttachPopupView {

    OwnPageActivity activity;
    String id;
    boolean canRemark;

    public OwnPageAttachPop(OwnPageActivity context,String id,boolean canRemark) {
        super(context);
        this.activity = context;
        this.id = id;
        this.canRemark = canRemark;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_own_page_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Bubble sizes are converted from dp with dp2px, so the arrow and shadow scale with screen
        // density.
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 1));
        setBubbleShadowColor(Color.parseColor("#FFE8E8E8"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 5));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));


        // When remarks are not allowed, the row is hidden and gets no listener.
        if (canRemark){
            findViewById(R.id.ll_remark).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_remark).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                     activity.remark();
                     dismiss();
                }
            });
        }else {
            findViewById(R.id.ll_remark).setVisibility(View.GONE);
        }


        findViewById(R.id.ll_repot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.report();
                dismiss();
            }
        });


        findViewById(R.id.ll_shield).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.shield();
                dismiss();
            }
        });


        findViewById(R.id.ll_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.popShare();
                dismiss();
            }
        });

        findViewById(R.id.ll_be_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap opens login and leaves the menu open; nothing is dismissed or
                // started.
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                dismiss();
                Bundle bundle = new Bundle();
                // The user id goes into the bundle under the key "id" for MakeRelationActivity.
                bundle.putSerializable("id", id);
                JumpItent.jump(getActivity(), MakeRelationActivity.class,bundle);
            }
        });

    }


}
