/*
 * Shows the logged-in user's friends as a pull-to-refresh list that loads twenty per page.
 * initView sets the title, builds the adapter and fetches page 1. After that, the refresh and
 * load-more listeners set or bump the shared curPage and fetch again. getMyFriendsList sends only
 * paging parameters, and its callback either replaces careUserList on page 1 or appends to it,
 * then gives the whole list to the adapter.
 */
package com.elvaren.community.ui.mine.fans;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.FriendListAdapter;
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
 * 我的好友列表
 */
public class FriendsActivty extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    /**
     * 1-based page number read by both the request and the callback; 1 means replace the list,
     * higher values mean append.
     */
    private int curPage = 1;

    private FriendListAdapter adapter;
    /**
     * Every page received so far; the adapter is always handed this whole list.
     */
    private List<CareUserBean> careUserList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("我的朋友");

        // The adapter must exist before the first fetch because the callback calls notifyData on
        // it.
        initAdapter();
        vb.givFirLoading.setVisibility(View.VISIBLE);
        getMyFriendsList();
    }

    @Override
    protected void initListener() {

        vb.headView.ibNavLeft.setOnClickListener(FriendsActivty.this);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set to 1 before fetching so the callback clears the old rows rather than
                // appending to them.
                curPage = 1;
                getMyFriendsList();
                // Closes the header after 2000 ms even without a response; the callback separately
                // reports success or failure.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so the callback sees the new page number and
                // appends.
                curPage++;
                getMyFriendsList();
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
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void initData() {

    }


    protected void initAdapter() {
        // Created with null data; rows arrive through notifyData in the response callback.
        adapter = new FriendListAdapter(this, null, 1);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }


    //获取好友列表
    public void getMyFriendsList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        // Runs on the io scheduler and delivers on the main thread, where the callback updates
        // views.
        apiService.getMyFriends(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            if (curPage == 1) {
                                // Re-enables load-more after an earlier no-more-data state.
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                careUserList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                careUserList.addAll(response.getRows());
                                // totalPage is compared as text, so with totalPage "4" load-more
                                // stops once page 4 is appended; page 1 alone never sets the
                                // no-more-data state.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // Empty-state view appears only when no rows have been collected from
                            // any page.
                            vb.llNothing.setVisibility(careUserList.size() <= 0 ? View.VISIBLE : View.GONE);
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(careUserList);
                            // Passes the number of friends loaded so far to setCountFollowNum,
                            // e.g. 25 after pages of 20 and 5.
                            App.getInstance().userBean.setCountFollowNum(careUserList.size());
                        } else {

                            // Failure closes the header as failed and shows the server message;
                            // the list and curPage keep their current values.
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }
}
