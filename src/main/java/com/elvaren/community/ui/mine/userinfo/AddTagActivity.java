/*
 * Shows a tag-entry screen on the shared text-input layout: it sets the title, a visible
 * right-hand "添加" action and the input hint, and the back arrow leaves through onBackPressed.
 */
package com.elvaren.community.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityMineUserinfoSettextBinding;

public class AddTagActivity extends BaseActivity<ActivityMineUserinfoSettextBinding> implements View.OnClickListener {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("添加标签");
        vb.headView.tvRight.setText("添加");
        vb.headView.tvRight.setVisibility(View.VISIBLE);
        vb.etInput.setHint("请输入你的标签");
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The nav bar is treated as the title bar, so ImmersionBar pads it below the transparent
        // status bar, and dark status icons stay visible on the white header.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white).init();
    }


}
