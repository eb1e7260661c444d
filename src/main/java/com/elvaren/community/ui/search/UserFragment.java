/*
 * Shows users whose name matches a search term as a paged list, fetched 20 at a time.
 * searchListData starts a search and turns on pull-to-refresh and load-more, and quitSearch
 * empties the list and turns them off again. The listeners and getUserList share curPage and
 * keywords: callers set curPage before the request, and the response handler reads it to decide
 * whether to replace the list or append to it. initView has to run before searchListData or
 * quitSearch, because both use the adapter and the bindings.
 */
package com.elvaren.community.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.FansListAdapter;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.ActivityAdapterBinding;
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

public class UserFragment extends BaseFragment<ActivityAdapterBinding> {

    private FansListAdapter adapter;
    /**
     * One-based page number sent as pageNum. It is changed before each request and read again when
     * the response arrives.
     */
    private int curPage = 1;
    /**
     * Rows from every loaded page, kept in one list that is handed to the adapter after each
     * successful response.
     */
    private List<CareUserBean> userBeanList = new ArrayList<>();
    /**
     * Starts empty, so a first call with an empty term counts as a repeat and returns at once.
     */
    private String keywords = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view) {
        initAdapter();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Both gestures stay off until a non-empty search turns them on, so an idle fragment never
        // requests users with an empty name.
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setEnableLoadMore(false);
        vb.refreshLayout.setEnableAutoLoadMore(true);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                curPage = 1;
                getUserList();
                // Closes the header after two seconds whether or not the response has arrived; the
                // handler may close it sooner.
                refreshLayout.finishRefresh(2000);
            }
        });

        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. On failure the handler rolls it back,
                // e.g. 3 back to 2.
                curPage++;
                getUserList();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    protected void initAdapter() {
        adapter = new FansListAdapter(getActivity(), null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }


    public void searchListData(String keywords) {
        // Sending the same term again does nothing, so a second submit of the same text does not
        // refetch page 1.
        if (keywords.equals(this.keywords)) {
            return;
        }
        curPage = 1;
        this.keywords = keywords;
        // An empty term only resets the page and the stored term. The current rows stay on screen
        // and the gestures keep their state.
        if (!keywords.isEmpty()) {
            vb.refreshLayout.setEnableRefresh(true);
            vb.refreshLayout.setEnableLoadMore(true);
            vb.givFirLoading.setVisibility(View.VISIBLE);
            getUserList();
        }
    }

    /**
     * Because keywords goes back to empty, the next non-empty search is never treated as a repeat.
     */
    public void quitSearch() {
        keywords = "";
        curPage = 1;
        userBeanList.clear();
        adapter.notifyData(userBeanList);
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setEnableLoadMore(false);
    }

    //    搜索用户
    public void getUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map1 = new HashMap<>();
        // The name filter goes in the second map and the paging values in the first, matching the
        // argument order of getUserList.
        map1.put("username", keywords);
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // since the handler touches views. The subscription is bound to the fragment's lifecycle.
        apiService.getUserList(map, map1)
                .compose(this.<BasicResponse<CareUserBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> bean) {
                        // 请求成功且数据不为空
                        if (bean.isSuccess() && (bean.getData() != null || bean.getRows() != null)) {
                            // 刷新成功
                            if (curPage == 1) {
                                // Re-enables load-more in case an earlier search ended with no
                                // more data.
                                vb.refreshLayout.resetNoMoreData();
                                userBeanList.clear();
                                userBeanList.addAll(bean.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                // A one-page result, with total "1", stops load-more straight
                                // after the first page.
                                if (String.valueOf(curPage).equals(bean.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {// 加载更多成功
                                userBeanList.addAll(bean.getRows());
                                // The total is compared as text, e.g. curPage 3 matches "3" and
                                // load-more stops. Page 1 makes the same check.
                                if (String.valueOf(curPage).equals(bean.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The placeholder shows only when no rows have been loaded at all,
                            // e.g. page 1 came back empty.
                            if (userBeanList.size() > 0) {
                                vb.llNothing.setVisibility(View.GONE);
                            } else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);// 加载完成
                            adapter.notifyData(userBeanList);
                        } else {
                            // 刷新失败
                            if (curPage > 1) {
                                // Undoes the increment so the next load-more asks for the same
                                // page again. Page 1 stays at 1.
                                curPage--;
                            }
                            vb.refreshLayout.finishRefresh(false);
                            // 弹出toast
                            showSnake(bean.getMsg());
                        }
                    }
                });
    }
}
