/*
 * Plays one video article in a vertical paging list. The article id from the launching intent is
 * fetched once, and the returned detail is appended to articleList and handed to the adapter. The
 * page listener, attached up front in initView, starts the player in the first attached child and
 * releases playback when the current page leaves. Refresh and load-more are both disabled, so the
 * list holds only that fetched article. On back, Jzvd gets the first chance to consume the press,
 * and then playback stops.
 */
package com.elvaren.community.ui.home.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ListVideoAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.databinding.ActivityVideoBinding;
import com.elvaren.community.manager.video.OnViewPagerListener;
import com.elvaren.community.manager.video.ViewPagerLayoutManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.MyVideoPlayer;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Class: VideoActivity
 * @Description: 视频播放
 */
public class VideoActivity extends BaseActivity<ActivityVideoBinding> implements View.OnClickListener {

    /**
     * -1 means no page has played yet, so the first selection, even of page 0, is not skipped.
     */
    private int mCurrentPosition = -1;

    private ArticleBean articleBean;
    private String articleId;
    private ListVideoAdapter videoAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;

    private int curPage = 1;
    private List<ArticleBean> articleList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        setToolBarHeight();

        vb.headView.flNavRight.setVisibility(View.GONE);

        // Requires the intent to carry extras holding articleId; the value is read as a
        // Serializable and cast to String.
        articleId = (String) getIntent().getExtras().getSerializable("articleId");

        videoAdapter = new ListVideoAdapter(VideoActivity.this, null);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(VideoActivity.this, OrientationHelper.VERTICAL);
        vb.rvPage.setLayoutManager(mViewPagerLayoutManager);
        vb.rvPage.setAdapter(videoAdapter);

        // The request is asynchronous; the page listener below is attached before the article
        // arrives.
        getArticleDetial();

        // Unlike the feed fragment, the listener is attached once here, before any data loads.
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                if (mCurrentPosition == position) {
                    return;
                }
                autoPlayVideo(position);
                mCurrentPosition = position;
            }
        });

        vb.rvPage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row detaches, playback is released only if that row plays the URL of
                // Jzvd.CURRENT_JZVD and the current player is not fullscreen.
                Jzvd jzvd = view.findViewById(R.id.mp_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {//退全屏走到这里
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*重新设置toolbar的高度*/
    public void setToolBarHeight() {
        // The toolbar height here is just the status bar height, with no 50dp base added: a 72 px
        // status bar gives a 72 px toolbar.
        float scale = getResources().getDisplayMetrics().density;
        //获取系统状态栏的高度
        int statusBarHeight = getStatusBarHeight();
        //重新设置toolbar的layout高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        vb.toolbar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);

        // Both pull gestures are off because the list shows only the one fetched article.
        vb.refreshLayout.setEnableLoadMore(false);
        vb.refreshLayout.setEnableRefresh(false);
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
        // flNav is registered as the title bar under a transparent status bar with dark status
        // icons and a white navigation bar.
        ImmersionBar.with(this).titleBar(vb.headView.flNav).transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white) //导航栏颜色，不写默认黑色
                .init();  //必须调用方可应用以上所配置的参数
    }

    private void autoPlayVideo(int position) {
        // The position argument is not read; the player always comes from child 0, the first
        // attached child, and nothing happens if that child or its mp_video view is missing.
        if (vb.rvPage != null && vb.rvPage.getChildAt(0) != null) {
            MyVideoPlayer myVideoPlayer = vb.rvPage.getChildAt(0).findViewById(R.id.mp_video);
            if (myVideoPlayer != null) {
                myVideoPlayer.startVideoAfterPreloading();
            }
        }
    }

    /**
     * 文章详情
     */
    public void getArticleDetial() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // The detail request is keyed only by the article id.
        params.put("id", articleId);

        apiService.getArticleDetial(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {

                        // Only getData() is used on success: that single article is appended and
                        // the adapter is refreshed.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            articleBean = response.getData();
                            articleList.add(articleBean);
                            videoAdapter.notifyData(articleList);
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    public void stopVideo() {
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        // Playback is released before the activity finishes.
        stopVideo();
        super.onBackPressed();
    }
}
