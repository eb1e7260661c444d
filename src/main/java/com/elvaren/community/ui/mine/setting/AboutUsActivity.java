/*
 * Shows an "about" screen that puts the installed app's version name under a fixed title. Its
 * single click handler sends the back button to onBackPressed and the check row to a
 * user-triggered update check.
 */
package com.elvaren.community.ui.mine.setting;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityAboutUsBinding;
import com.elvaren.community.utils.CheckUpdateUtil;
import com.elvaren.community.utils.system.SystemUtil;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> implements View.OnClickListener {
    @Override
    protected void initData() {

    }

    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("版本信息");
        PackageInfo packageInfo = SystemUtil.getPackageInfo(this);
        // The version comes from this package's own PackageInfo, prefixed with "V ", so
        // versionName 1.2.0 shows as "V 1.2.0".
        vb.tvVersion.setText("V " + packageInfo.versionName);
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.llCheck.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.ll_check:
                // The activity is passed in, and the update check runs from this screen.
                CheckUpdateUtil.userCheckUpdate(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The nav frame is padded below a transparent status bar, with dark status icons and a
        // white navigation bar.
        ImmersionBar.with(this).titleBar(vb.headView.flNav).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }
}
