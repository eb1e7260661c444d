/*
 * Displays a web page in a screen with a header bar. On start it reads a title and a URL from the
 * launching intent, shows the title in the header and loads the URL into the page view. The
 * header's left button goes back. The status bar is styled to match the header.
 */
package com.elvaren.community.ui.webview;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding>implements View.OnClickListener {


    private String title;
    private String url;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry both "title" and "url" extras as strings. The extras are
        // read as Serializable and then cast to String.
        title = (String)getIntent().getExtras().getSerializable("title");
        url = (String)getIntent().getExtras().getSerializable("url");
        vb.headView.tvTitle.setText(title);
        vb.WebView.loadUrl(url);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            default:
                break;

        }

    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
     
            // Offsets the header's nav container below the status bar and keeps dark status-bar
            // icons on a transparent bar.
            ImmersionBar.with(this)
                    .titleBar(vb.headView.flNav)
                    .keyboardEnable(true)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.white)
                    .init();

    }


}
