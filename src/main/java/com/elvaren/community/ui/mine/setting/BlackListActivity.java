/*
 * Shows the user's block list as a paged list with pull-to-refresh and load-more. Both gestures
 * set curPage and call getBlackList, which asks the API for that page of 20 rows. The response
 * handler uses curPage to decide whether to replace or extend the shared list, then hands the
 * whole list to the adapter. The "nothing" placeholder and the first-load spinner are switched on
 * and off from the same handler.
 */
package com.elvaren.community.ui.mine.setting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.BlackUserListAdapter;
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

public class BlackListActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    /**
     * The 1-based page number sent as pageNum. A refresh sets it to 1 and a load-more adds 1
     * before the request goes out. The response handler reads it to tell a first page from a later
     * one.
     */
    private int curPage = 1;
    /**
     * Holds every row loaded so far across pages. Page 1 clears it and later pages append to it,
     * and the adapter is always handed the whole list.
     */
    private List<CareUserBean> list = new ArrayList<>();
    private BlackUserListAdapter adapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("黑名单");
        initAdapter();
        // The first-load spinner stays visible until a successful response hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        getBlackList();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getBlackList();
                // The layout is also told to stop refreshing after 2000 ms, so the header closes
                // even if no response arrives. A successful page 1 closes it earlier.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more request always asks for the page after the last one requested.
                curPage = curPage + 1;
                getBlackList();
                refreshLayout.finishLoadMore(2000);
            }
        });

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
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    protected void initAdapter() {
        // The adapter starts with no data and gets its rows only through notifyData in the
        // response handler.
        adapter = new BlackUserListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getBlackList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        // Page size is fixed at 20 rows per request.
        map.put("pageSize", 20);
        apiService.getBlackList(map).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<CareUserBean> basicResponse) {
                        // A response counts as usable when it reports success and carries either
                        // data or rows. Only rows are read below.
                        if (basicResponse.isSuccess() && (basicResponse.getData() != null || basicResponse.getRows() != null)) {
                            if (curPage == 1) {
                                // resetNoMoreData re-enables load-more after an earlier page hit
                                // the end, so a refresh can page through the list again.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(basicResponse.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                list.addAll(basicResponse.getRows());
                                // totalPage is compared as a string. With curPage 3 and totalPage
                                // "3" the footer shows no more data, and with "4" load-more stays
                                // open.
                                if (String.valueOf(curPage).equals(basicResponse.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty placeholder reflects the merged list, not just the latest
                            // page.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);

                            adapter.notifyData(list);
                        } else {
                            // On a failed or empty response the refresh is closed as failed and
                            // the server message is shown. The list is left unchanged.
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }


}
