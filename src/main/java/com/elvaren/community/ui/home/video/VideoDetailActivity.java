/*
 * Shows one video from a URL passed in the intent, using a single MyVideoPlayer that loops. Glide
 * loads the same URL as the poster image. Playback pauses and resumes with the activity and is
 * released on back and on destroy.
 */
package com.elvaren.community.ui.home.video;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityChatVideoBinding;
import com.elvaren.community.widget.MyVideoPlayer;

/**
 * @Class: VideoDetailActivity
 * @Description: 视频播放
 */
public class VideoDetailActivity extends BaseActivity<ActivityChatVideoBinding> implements View.OnClickListener {

    private String url;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Requires the intent to carry extras holding a url value, read as a Serializable and cast
        // to String.
        url = (String) getIntent().getExtras().getSerializable("url");

        setArticleDetial();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_nav_left) {
            onBackPressed();

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white) //导航栏颜色，不写默认黑色
                .init();  //必须调用方可应用以上所配置的参数
    }

    /**
     * 设置视频
     */
    public void setArticleDetial() {
        // The data source is built from the url with an empty title, and looping makes the video
        // restart when it ends.
        JZDataSource jzDataSource = new JZDataSource(url, "");
        jzDataSource.looping = true;
        vb.mpVideo.setUp(jzDataSource, MyVideoPlayer.SCREEN_NORMAL);
        // Glide is given the video URL itself as the poster source.
        Glide.with(vb.mpVideo.getContext()).load(url).into(vb.mpVideo.posterImageView);
    }

    @Override
    public void onBackPressed() {
        // Stop playback before leaving.
        Jzvd.releaseAllVideos();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd pauses the current player here, and goOnPlayOnResume continues it when the activity
        // returns.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy stops playback even when the activity is destroyed
        // without a back press.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }
}
