/*
 * Shows a vertical, one-page-at-a-time feed of video articles, loaded from the server 20 at a time
 * with pull-to-refresh and load-more. getArticleListData fills the shared articleList, and curPage
 * decides whether a response replaces the list or extends it. Rows reach ListVideoAdapter at once
 * when App's VideoRuning flag is set, and otherwise later through startVideo. The paging layout
 * manager's callbacks start the player in the first attached child and release playback when the
 * current page leaves, while lifecycle, visibility and back-navigation hooks release every Jzvd
 * player. A CareManager listener, added in initView and removed in onDestroy, keeps each article's
 * follow state current.
 */
package com.elvaren.community.ui.home.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.elvaren.community.R;
import com.elvaren.community.adapter.ListVideoAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.databinding.FragmentHomeVideoBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.manager.video.OnViewPagerListener;
import com.elvaren.community.manager.video.ViewPagerLayoutManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.community.widget.MyVideoPlayer;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Class: HomeVideoFragment
 * @Description: 视频
 */
public class HomeVideoFragment extends BaseFragment<FragmentHomeVideoBinding> {

    /**
     * Page index whose video was last started; -1 means none, so the first onPageSelected call
     * passes the equality check, even for position 0.
     */
    private int mCurrentPosition = -1;

    private ListVideoAdapter videoAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;

    /**
     * 1-based page number sent as pageNum; refresh resets it to 1 and load-more increments it
     * before the request, and onSuccess reads it to choose between replacing and appending.
     */
    private int curPage = 1;
    /**
     * Every loaded article across all pages; this is the list handed to the adapter and searched
     * by the follow listener.
     */
    private List<ArticleBean> articleList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Releasing on resume means playback never carries over when the fragment returns; a video
        // starts again only through the page callbacks.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case acts; becoming visible starts nothing here.
        if (!isVisibleToUser) {
            MyVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the toolbar's up button; playback stops before the default handling
        // runs.
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initView, so CareManager stops calling into this fragment
        // once it is destroyed.
        CareManager.getInstance().removeCareChangeListener(careChangeListener);
    }

    /**
     * The position argument is not read: the player is always taken from child 0, the first child
     * attached to rvPage, and nothing happens if there is no child or the child has no mp_video
     * view.
     */
    private void autoPlayVideo(int position) {
        if (vb.rvPage != null && vb.rvPage.getChildAt(0) != null) {
            MyVideoPlayer myVideoPlayer = vb.rvPage.getChildAt(0).findViewById(R.id.mp_video);
            if (myVideoPlayer != null) {
                myVideoPlayer.startVideoAfterPreloading();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

    /**
     * @Description 取消/关注监听
     */
    private CareManager.CareChangeListener careChangeListener = new CareManager.CareChangeListener() {
        @Override
        public void change(String userId, int isFollow) {
            // Scans the whole list, since one user can own several articles; each match gets the
            // new isFollow value and triggers its own notifyData, so three articles by the same
            // userId cause three refreshes.
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).getUserId().equals(userId)) {
                    articleList.get(i).setIsFollow(isFollow);
                    videoAdapter.notifyData(articleList);
                }
            }
        }
    };

    @Override
    public void initView(View v) {
        setToolBarHeight();

        CareManager.getInstance().addCareChangeListener(careChangeListener);

        // The adapter starts with null data; rows arrive only through notifyData.
        videoAdapter = new ListVideoAdapter(getActivity(), null);
        // The OnViewPagerListener for this manager is attached later, in onSuccess, and only once
        // a non-empty list has loaded.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        vb.rvPage.setLayoutManager(mViewPagerLayoutManager);
        vb.rvPage.setAdapter(videoAdapter);

        // The request is asynchronous, and its result is handled in onSuccess on the main thread.
        getArticleListData();

        vb.rvPage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detaching row releases playback only if its player holds the URL of
                // Jzvd.CURRENT_JZVD and that player is not fullscreen, so a fullscreen video
                // survives its row scrolling away.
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

    public void startVideo(){
        // Until the video page shows, onSuccess only fills articleList; rows reach the adapter when
        // this is called.
        videoAdapter.notifyData(articleList);
    }

    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        //刷新
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess clear articleList and reset the
                // no-more-data state.
                curPage = 1;
                getArticleListData();
                // This ends the refresh animation 2000 ms later whether or not the request has
                // returned; onSuccess may end it sooner with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        //加载
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request and is not lowered if the request
                // fails, so the next load-more asks for the page after it.
                curPage++;
                getArticleListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * @Description 视频列表
     */
    public void getArticleListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> publishParams = new HashMap<>();
        publishParams.put("params", params);
        Map<String, Object> param = new HashMap<>();
        // Query map: pageNum is curPage and pageSize is fixed at 20.
        param.put("pageNum", curPage);//页
        param.put("pageSize", 20);//条数
        // The body map carries articleType 3 (video, per the inline comment) next to an empty
        // nested "params" map.
        publishParams.put("articleType", 3);//视频
        apiService.getArticleListData(param, publishParams)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {
                        // Either data or rows may satisfy this check, but only getRows() is read
                        // below.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Page 1 replaces the list and clears any earlier no-more-data state;
                            // later pages append to it.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();

                                articleList.clear();
                                articleList.addAll(response.getRows());

                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                articleList.addAll(response.getRows());
                                // The total page count is compared as a string; with curPage 3,
                                // totalPage "3" ends load-more for good, while "4" just finishes
                                // this load.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // On the video page the adapter already holds this list, so it is
                            // told of the change; before that, startVideo hands the rows over.
                            if (App.getInstance().VideoRuning) {
                                videoAdapter.notifyData(articleList);
                            }
                            // The page listener is set again on every non-empty response, so its
                            // callbacks use this fragment's shared position state.
                            if (articleList.size() > 0) {
                                mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                                    @Override
                                    public void onInitComplete() {
                                        autoPlayVideo(0);
                                    }

                                    @Override
                                    public void onPageRelease(boolean isNext, int position) {
                                        // Releases only when the page leaving is the one that was
                                        // playing.
                                        if (mCurrentPosition == position) {
                                            Jzvd.releaseAllVideos();
                                        }
                                    }

                                    @Override
                                    public void onPageSelected(int position, boolean bottom) {
                                        // Keeps a page from restarting: selecting page 2 twice
                                        // starts it once, because mCurrentPosition is already 2
                                        // the second time.
                                        if (mCurrentPosition == position) {
                                            return;
                                        }
                                        autoPlayVideo(position);
                                        mCurrentPosition = position;
                                    }
                                });
                            }
                        } else {
                            // On failure the server message is shown and the list stays unchanged.
                            showSnake(response.getMsg());
                        }

                    }
                });
    }

    public void stopVideo() {
        Jzvd.releaseAllVideos();
    }

    // 获取状态栏的高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen by name; when it is not found the id is 0 and the method
        // returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*重新设置toolbar的高度*/
    public void setToolBarHeight() {
        float scale = getResources().getDisplayMetrics().density;
        //获取toolbar设置在xml中的高度
        int toolbarNormalHeight = (int) (50 * scale + 0.5f);
        //获取系统状态栏的高度
        int statusBarHeight = getStatusBarHeight();
        //为重设toolbar的高度
        int toolBarHeight = toolbarNormalHeight + statusBarHeight;
        //重新设置toolbar的layout高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                toolBarHeight);
        vb.toolbar.setLayoutParams(layoutParams);
    }

}
