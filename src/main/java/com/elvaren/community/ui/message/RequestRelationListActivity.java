/*
 * Lists the relation requests this user has received, fetched 20 at a time through pull-to-refresh
 * and load-more. Both paths end in getReceiverFriends, which posts the current curPage. On the
 * main thread it either replaces the list (page 1) or appends to it, then updates the empty view,
 * hides the first-load spinner and pushes the list to the adapter. curPage is the shared state:
 * the public getReceiverFrienas resets it to 1, and load-more increments it before the request.
 */
package com.elvaren.community.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.RequestRelationListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.relation.RequestRelationBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The relation requests this user received, 20 per page; the adapter agrees to one and reloads.
 */
public class RequestRelationListActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    private RequestRelationListAdapter adapter;
    /**
     * One list instance is shared with the adapter. It is cleared and refilled in place, never
     * replaced.
     */
    private List<RequestRelationBean> list = new ArrayList<>();
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("关系申请");
        adapter = new RequestRelationListAdapter(this, list);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
        // The spinner is shown only for the first load, and the first successful response hides
        // it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        getReceiverFrienas();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getReceiverFrienas();
            // Closes the refresh animation after 2000 ms whatever the response is; a successful
            // page 1 closes it earlier.
            refreshLayout.finishRefresh(2000);
        });
        vb.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so curPage already names the fetched page
            // when the response is handled.
            curPage++;
            getReceiverFriends();
            refreshLayout.finishLoadMore(2000);
        });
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
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Reloads from page 1 (called by the adapter after a request was answered).
     */
    public void getReceiverFrienas() {
        curPage = 1;
        getReceiverFriends();
    }

    private void getReceiverFriends() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        apiService.getReceiverFriends(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<RequestRelationBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<RequestRelationBean> data) {
                        // A response counts only when it is successful and carries data or rows.
                        // Otherwise the server message is shown and the list stays as it was.
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            if (curPage == 1) {
                                // A fresh first page turns load-more back on after an earlier last
                                // page had switched it off.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                if (data.getRows() != null) list.addAll(data.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                if (data.getRows() != null) list.addAll(data.getRows());
                                // totalPage is compared as text: with curPage 3 and totalPage "3",
                                // load-more is closed with no more data.
                                if (String.valueOf(curPage).equals(data.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty view follows the whole list, not just this page, so an
                            // empty later page keeps the earlier rows visible.
                            vb.llNothing.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(list);
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }
                    }
                });
    }
}
