/*
 * Shows a vertically paged feed of video articles (type 3) that plays the video on the page in
 * view. Pages fetched from the API fill articleList, which is pushed to ListVideoAdapter; a
 * ViewPagerLayoutManager listener starts the selected page's player. Pull-to-refresh resets to
 * page 1 and replaces the list, while load-more requests the next page and appends to it. Resume,
 * pause, hide, the home button and a playing child scrolling away all release every Jzvd player. A
 * CareManager listener, added in initView and removed in onDestroy, copies follow changes into the
 * loaded articles.
 */
package com.elvaren.community.ui.care.video;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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

public class CareVideoFragment extends BaseFragment<FragmentHomeVideoBinding> {
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * -1 means no page has been selected yet, so the first onPageSelected call (position 0)
     * differs from it and starts playback.
     */
    private int mCurrentPosition = -1;
    private ListVideoAdapter videoAdapter;

    /**
     * 1-based page number: a response for page 1 replaces articleList, and any later page is
     * appended.
     */
    private int curPage = 1;
    private List<ArticleBean> articleList = new ArrayList<>();

    /**
     * Sets the follow flag on every loaded article whose author id equals guanzhuId and
     * re-notifies the adapter once per match, so three matching articles mean three notifications.
     */
    private CareManager.CareChangeListener careChangeListener = new CareManager.CareChangeListener() {
        @Override
        public void change(String guanzhuId, int isFocus) {
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).getUserId().equals(guanzhuId)){
                    articleList.get(i).setIsFollow(isFocus);
                    videoAdapter.notifyData(articleList);
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Releasing on resume as well as on pause means no player is left running when the
        // fragment comes back.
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
        // Only hiding releases players; becoming visible starts nothing here, and playback
        // restarts through the page-selection listener.
        if (!isVisibleToUser) {
            MyVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Jzvd.releaseAllVideos();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the add in initView so the singleton manager stops calling into this fragment
        // once it is destroyed.
        CareManager.getInstance().removeCareChangeListener(careChangeListener);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        setToolBarHeight();

        CareManager.getInstance().addCareChangeListener(careChangeListener);

        // The adapter starts with no data and gets articleList through notifyData after a fetch or
        // from startVideo.
        videoAdapter = new ListVideoAdapter(getActivity(), null);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(
                getActivity(), OrientationHelper.VERTICAL);
        vb.rvPage.setLayoutManager(mViewPagerLayoutManager);
        vb.rvPage.setAdapter(videoAdapter);
        getArticleListData();

        vb.rvPage.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Releases only when the detached child's player holds the URL of the current
                // global player, so scrolling away an idle page leaves playback alone; a
                // fullscreen player is kept.
                Jzvd jzvd = view.findViewById(R.id.mp_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null) {
                    if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    /**
     * Pushes whatever articleList holds to the adapter, covering loads whose notify was skipped
     * because VideoRuning was false.
     */
    public void startVideo(){
        videoAdapter.notifyData(articleList);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));

        // 设置下拉刷新监听器
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess clear the list and the no-more-data state
                // instead of appending.
                curPage = 1;

                getArticleListData();
                // Closes the header after 2000 ms even if no response arrives; a successful page-1
                // response also calls finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });

        // 设置上拉加载更多监听器
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves up before the request, so the response's isLastPage check
                // tests the page just fetched.
                curPage = curPage + 1;

                getArticleListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void autoPlayVideo(int position) {
        // Starts the player found in the RecyclerView's first attached child after a null check on
        // both the view and the child.
        if (vb.rvPage != null && vb.rvPage.getChildAt(0) != null) {
            MyVideoPlayer jzvd = vb.rvPage.getChildAt(0).findViewById(R.id.mp_video);
            if (jzvd != null) {
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    public void getArticleListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // The follow filter is sent only for a logged-in user following at least one account;
        // otherwise the query is unfiltered.
        if (App.getInstance().userBean != null && App.getInstance().userBean.getCountFollowNum() > 0){
            params.put("followSelect",true);
        }

        // The request body is {params: {followSelect?}, articleType: 3} and paging goes
        // separately, e.g. page 2 sends pageNum 2 and pageSize 20.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("params", params);
        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("pageNum", curPage);
        pageParams.put("pageSize", 20);

        queryParams.put("articleType",3);

        // bindToLifecycle ties the subscription to the fragment's lifecycle; the network call runs
        // on the io scheduler and the result is handled on the main thread.
        apiService.getArticleListData(pageParams,queryParams).compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> res) {
                        // A success flag with either data or rows present counts as a usable page;
                        // anything else shows the server message in a snackbar.
                        if (res.isSuccess() && (res.getData()!=null||res.getRows()!=null)){
                            if (curPage == 1){
                                // A new first page must clear an earlier no-more-data footer, or
                                // load-more would stay disabled after a refresh.
                                vb.refreshLayout.resetNoMoreData();  // 重置上拉加载更多状态
                                articleList.clear();
                                if (res.getRows() != null) {
                                    articleList.addAll(res.getRows());
                                }
                                vb.refreshLayout.finishRefresh(true); // 刷新成功
                            } else {
                                if (res.getRows() != null) {
                                    articleList.addAll(res.getRows());
                                }
                                // The total page count comes back as a string, so it is parsed for
                                // the check. Reaching or passing it ends paging and shows the
                                // no-more-data footer.
                                if (res.isLastPage(curPage)) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData(); //没数据的时候调用会显示没有更多数据，并且不能触发加载事件
                                }else {
                                    vb.refreshLayout.finishLoadMore(true); // 加载成功
                                }

                            }
                            // When VideoRuning is false the list still grows but the adapter is
                            // not told until startVideo runs.
                            if (App.getInstance().VideoRuning) {
                                videoAdapter.notifyData(articleList);
                            }
                            if (articleList.size()>0){
                                //开始播放视频
                                mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
                                    @Override
                                    public void onInitComplete() {
                                        autoPlayVideo(0);
                                    }

                                    @Override
                                    public void onPageRelease(boolean isNext, int position) {
                                        // Only the page that was recorded as playing releases the
                                        // players, so leaving some other page does not stop the
                                        // video.
                                        if (mCurrentPosition == position) {
                                            Jzvd.releaseAllVideos();
                                        }
                                    }

                                    @Override
                                    public void onPageSelected(int position, boolean isBottom) {
                                        int playPosition = position;
                                        // Reselecting the playing page returns early so its video
                                        // is not restarted.
                                        if (mCurrentPosition == playPosition) {
                                            return;
                                        }
                                        autoPlayVideo(playPosition);

                                        mCurrentPosition = playPosition;
                                    }
                                });
                            }
                        }else {
                            showSnake(res.getMsg());
                        }
                    }
                });

    }

    public void stopVideo(){
        // Called from outside to stop playback, for example when another tab takes over.
        Jzvd.releaseAllVideos();
    }


    // 获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if it is absent the id is 0
        // and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setToolBarHeight(){
        // Converts 50 dp to pixels with rounding: at density 3.0, 50 × 3 + 0.5 = 150.5 truncates
        // to 150.
        int height =  (int) (50 * getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height + getStatusBarHeight() // Container's height
        );

        vb.toolbar.setLayoutParams(layoutParams);
    }
}
