/*
 * Lists the user's coupons with pull-to-refresh and load-more paging. Both gestures go through
 * getDiscountList, which records the requested page number at call time. curPage takes that number
 * only when the response succeeds. Page 1 replaces the shared list, and later pages append to it
 * until the server signals the last page. The first-load indicator and the empty-state view are
 * updated after each successful response.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.DiscountListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.store.DiscountBean;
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

public class DiscountListActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    private DiscountListAdapter adapter;

    /**
     * Last page that loaded successfully. It is assigned only in the success handler, from the
     * page number that request captured.
     */
    private int curPage = 1;
    private List<DiscountBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("我的优惠券");
        // Stays visible until the first successful response hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        vb.refreshLayout.setBackgroundResource(R.color.gray_f4);
        initAdapter();
        getDiscountList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. On success, the handler clears the list and
                // re-enables load-more.
                curPage = 1;
                getDiscountList();
                refreshLayout.finishRefresh(2000);
            }
        });

        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested, but the page counter moves there only when that
                // page arrives successfully.
                curPage = curPage +1;
                getDiscountList();
                curPage = curPage -1;
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    protected void initAdapter() {
        adapter = new DiscountListAdapter(this, null, 1);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }
    public void getDiscountList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        // Captured at call time, because onLoadMore restores curPage right after this call
        // returns. Example: curPage is 2 and load-more sends pageNum 3; curPage goes back to 2 and
        // becomes 3 only when page 3 succeeds.
        final int page = curPage;
        map.put("pageNum", page);
        map.put("pageSize", 20);

        apiService.getDiscountList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<DiscountBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<DiscountBean> model) {
                        if (model.isSuccess() && (model.getData() != null || model.getRows() != null)) {
                            curPage = page;
                            // Page 1 replaces the list and resets no-more-data without checking
                            // whether it is also the last page.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(model.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                list.addAll(model.getRows());
                                // Paging ends when the page equals totalPage (compared as text) or
                                // the page holds fewer rows than requested.
                                if (String.valueOf(curPage).equals(model.getTotalPage()) || model.getRows().size() < 20) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            if(list.size()<=0){
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }else{
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            adapter.notifyData(list);
                        } else {
                            // No rollback is needed on failure, because curPage was never
                            // advanced.
                            ToastUtils.showShort(model.getMsg());
                        }
                    }
                });
    }

}
