/*
 * Shows a user's followers as a pull-to-refresh list that loads twenty per page. initView reads
 * the target userId from the intent and decides whether this is the logged-in user's own page.
 * That choice fixes which of the two fetch methods every later request uses. The refresh and
 * load-more listeners only move the shared curPage counter and call that method. The response
 * callback then reads curPage to either replace or extend careUserList, which it hands whole to
 * the adapter, so curPage must be set before each fetch.
 */
package com.elvaren.community.ui.mine.fans;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.FansListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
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
 * 粉丝列表
 */
public class FansActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    /**
     * 1-based page number shared by the listeners and the response callbacks; 1 makes the next
     * response replace the list, higher values make it append.
     */
    private int curPage = 1;

    private FansListAdapter adapter;
    /**
     * Holds every page received so far, and the adapter is always given this whole list rather
     * than only the newest page.
     */
    private List<CareUserBean> careUserList = new ArrayList<>();

    private String userId;
    /**
     * Picks getFansList or getOtherFansList for the first load and for every refresh and
     * load-more.
     */
    private boolean isMyOwnPage = false;


    @Override
    protected void initView(Bundle savedInstanceState) {

        // The adapter is built before any request goes out because the response callback calls
        // notifyData on it.
        initAdapter();
        vb.givFirLoading.setVisibility(View.VISIBLE);

        // The starting intent must carry a String extra under "userId"; getOtherFansList sends
        // this value to the server.
        userId = (String) getIntent().getExtras().getSerializable("userId");

        // Own page only when logged in and the ids match; a logged-out viewer always gets the
        // other-user request and the 他的粉丝 title.
        if (App.getInstance().isLogin) {
            isMyOwnPage = userId.equals(App.getInstance().userBean.getUserInfo().getId());
        } else {
            isMyOwnPage = false;
        }

        if (isMyOwnPage) {
            getFansList();
            vb.headView.tvTitle.setText("我的粉丝");
        } else {
            vb.headView.tvTitle.setText("他的粉丝");
            getOtherFansList();
        }


    }

    @Override
    protected void initListener() {


        vb.headView.ibNavLeft.setOnClickListener(FansActivity.this);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to page 1 before fetching so the callback clears the old rows instead of
                // appending to them.
                curPage = 1;
                if (isMyOwnPage) {
                    getFansList();
                } else {
                    getOtherFansList();
                }
                // Schedules the header to close after 2000 ms whether or not a response has
                // arrived; the callback also calls finishRefresh with the real outcome.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before fetching; if the request fails, the callback steps curPage back
                // so the same page is requested again next time.
                curPage++;
                if (isMyOwnPage) {
                    getFansList();
                } else {
                    getOtherFansList();
                }
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_nav_left) {
            //退出
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Pads the title bar under a transparent status bar, uses dark status-bar icons and
        // colours the navigation bar white.
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initData() {

    }


    protected void initAdapter() {
        // Created with no data; rows arrive later through notifyData in the response callbacks.
        adapter = new FansListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }


    //获取粉丝列表
    public void getFansList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // Only paging parameters are sent here, with no userId, unlike getOtherFansList.
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // which the callback needs because it updates views.
        apiService.getFans(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        // Needs the success flag plus non-null data or rows; the list itself is
                        // always filled from getRows.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            if (curPage == 1) {
                                // Re-enables load-more in case an earlier page ended in the
                                // no-more-data state.
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                careUserList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                // A single-page result (totalPage "1") stops paging right after
                                // the first load.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                careUserList.addAll(response.getRows());
                                // totalPage arrives as text, so curPage 3 matching "3" ends
                                // paging.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty-state view shows only when no rows have been collected
                            // across all pages.
                            vb.llNothing.setVisibility(careUserList.size() <= 0 ? View.VISIBLE : View.GONE);
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(careUserList);
                            // Passes the number of followers loaded so far to setCountFollowNum,
                            // e.g. 45 after pages of 20, 20 and 5.
                            App.getInstance().userBean.setCountFollowNum(careUserList.size());
                        } else {

                            // On failure at page 3, curPage drops back to 2 so the next load-more
                            // asks for page 3 again; page 1 stays at 1.
                            if (curPage > 1) curPage--;
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    //获取他的粉丝列表
    public void getOtherFansList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // Sends the page number and size; curPage also decides whether the rows replace the list
        // or extend it.
        params.put("userId", userId);
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        apiService.getOtherFans(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        // Same handling as getFansList, except that page 1 is not compared with
                        // totalPage and no follow count is written.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                careUserList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                careUserList.addAll(response.getRows());
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            vb.llNothing.setVisibility(careUserList.size() <= 0 ? View.VISIBLE : View.GONE);
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(careUserList);
                        } else {

                            if (curPage > 1) curPage--;
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

}
