/*
 * Bottom sheet of filter choices for the OwnPageActivity dynamics list. Each option row closes the
 * sheet and then calls activity.selectDynamic with its own fixed integer; the dynamics row passes
 * 0. The close row only dismisses.
 */
package com.elvaren.community.ui.xpop;

import android.content.Context;
import android.view.View;

import com.elvaren.community.R;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectDynamicBottomPopView extends BottomPopupView {
    /**
     * Receives the chosen filter code. It must be non-null, because every option row calls it.
     */
    private OwnPageActivity activity;

    public SelectDynamicBottomPopView(Context context,  OwnPageActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each handler dismisses first and then passes its code unchanged, so what each code
        // filters is decided entirely by selectDynamic.
        findViewById(R.id.tv_dynamics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(0);
            }
        });

        findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The integers below are passed as written, with no mapping in this class, so
                // changing one changes what the activity receives.
                activity.selectDynamic(4503);
            }
        });

        findViewById(R.id.tv_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(4500);
            }
        });

        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(4100);
            }
        });

        findViewById(R.id.tv_comment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(4000);
            }
        });

        findViewById(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(2100);
            }
        });

        findViewById(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(1000);
            }
        });

        findViewById(R.id.tv_care).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.selectDynamic(3100);
            }
        });

        // Closes without calling the activity, so the current filter stays as it is.
        findViewById(R.id.tv_bottomdialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_select_dynamic;
    }
}
