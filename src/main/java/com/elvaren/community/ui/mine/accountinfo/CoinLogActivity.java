/*
 * Shows the user's balance history as a paged list with pull-to-refresh and load-more. curPage is
 * the shared cursor: refresh resets it to 1, load-more increments it, and getMyCoinLog sends it
 * with a page size of 20. Each request freezes its own page number, so a late reply can tell
 * whether the cursor has moved since it was sent. Replies from before a refresh are dropped, and a
 * failed page beyond the first steps the cursor back so the same page is requested again. Page 1
 * replaces the list, while later pages append to it.
 */
package com.elvaren.community.ui.mine.accountinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CoinLogAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.pay.CoinLogBean;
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
 * @Description: 余额明细
 */
public class CoinLogActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    private CoinLogAdapter adapter;
    /**
     * Accumulates the rows of all loaded pages. Page 1 clears it, later pages append to it, and
     * the whole list is handed to the adapter after each success.
     */
    private List<CoinLogBean> list = new ArrayList<>();
    /**
     * A 1-based page cursor shared by refresh, load-more and both response handlers. The decrement
     * guards keep it at 1 or above.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("余额明细");
        initAdapter();
        getMyCoinLog();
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
                curPage = 1;
                getMyCoinLog();
                // finishRefresh(2000) closes the header after 2000 ms whatever the request does. A
                // successful page-1 reply also calls finishRefresh(true), which can close it
                // sooner.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, it is stepped
                // back.
                curPage++;
                getMyCoinLog();
                // As with refresh, the footer is closed after a 2000 ms delay regardless of
                // outcome. The reply handler may finish it earlier or mark that there is no more
                // data.
                refreshLayout.finishLoadMore(2000);
            }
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

    protected void initAdapter() {
        adapter = new CoinLogAdapter(this, null);
        //设置布局管理器
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
                //设置adpter
        vb.rcyList.setAdapter(adapter);
    }

    public void getMyCoinLog() {
        IdeaApiService api = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // pageNum is the current cursor and pageSize is fixed at 20 rows. coinType 2 is sent
        // unchanged with every request.
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        map.put("coinType", 2);
        // The page is frozen in a final local so both callbacks compare the page this request
        // asked for with curPage at the moment the reply arrives.
        final int page = curPage;
        api.getMyCoinLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Only a load-more that is still the latest is stepped back. Example: curPage
                    // goes from 2 to 3 and the request errors, so curPage returns to 2. If a
                    // refresh had reset curPage to 1 meanwhile, 3 != 1 and the cursor is left
                    // alone.
                    if (page > 1 && page == curPage) {
                        curPage--;
                    }
                })
                .subscribe(new DefaultObserver<BasicResponse<CoinLogBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CoinLogBean> response) {
                        // Example: a load-more for page 3 is in flight when a pull-to-refresh sets
                        // curPage to 1. The page 3 reply then has 3 > 1 and is ignored, so it
                        // cannot append to the refreshed list.
                        if (page > curPage) {
                            // A refresh has started since this request was sent.
                            return;
                        }
                        if (response.isSuccess() && (null != response.getData() || null != response.getRows())) {
                            if (page == 1) {
                                // Clears any earlier no-more-data state so load-more works again
                                // after a refresh.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                // A first page that is also the last disables load-more at once.
                                if (response.isLastPage(page)) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                list.addAll(response.getRows());
                                // totalPage is read as a number. For example, page 3 and
                                // totalPage "3" stop further loading; a lower page leaves
                                // load-more enabled.
                                if (response.isLastPage(page)) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The adapter always gets the full accumulated list, not only the
                            // newly loaded page.
                            adapter.notifyData(list);
                        } else {
                            // On failure the rows already shown stay, the page is stepped back and
                            // a toast is shown.
                            if (page > 1 && page == curPage) {
                                curPage--;
                            }
                            // The server's message is shown as a short toast. The rows already
                            // displayed and the footer state are left unchanged.
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }


}
