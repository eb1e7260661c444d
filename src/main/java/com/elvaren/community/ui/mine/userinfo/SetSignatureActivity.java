/*
 * Shows a signature screen on the shared text-input layout, with a visible right-hand action and
 * the second input container in place of the first; only the back arrow has a click handler.
 */
package com.elvaren.community.ui.mine.userinfo;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityMineUserinfoSettextBinding;

public class SetSignatureActivity extends BaseActivity<ActivityMineUserinfoSettextBinding> implements View.OnClickListener {


    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("设置签名");
        vb.headView.tvRight.setVisibility(View.VISIBLE);
        // flInput1 is hidden and flInput2 is shown, so this screen uses the layout's second input
        // area; the hint is still set on etInput.
        vb.flInput1.setVisibility(View.GONE);
        vb.flInput2.setVisibility(View.VISIBLE);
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
        // ImmersionBar pads the nav bar below the transparent status bar and uses dark status
        // icons over the light header.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white).init();
    }
}
