/*
 * Shows article search results in a paged list whose pull-to-refresh and load-more stay off until
 * a non-empty search arrives. The hosting screen calls searchListData with the typed text and
 * quitSearch to reset. A search calls getArticleListData, which asks for one page of 20 articles
 * and either replaces or appends to articleList before handing it to the adapter. The listeners
 * and the reply handler share curPage and keywords, and each reply is checked against the values
 * captured when its request was sent, so outdated replies are dropped.
 */
package com.elvaren.community.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.article.ArticleBean;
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

public class ArticleFragment extends BaseFragment<ActivityAdapterBinding> {
    private BehaviorListAdapter adapter;
    /**
     * One-based number of the page being requested. The load-more listener raises it before
     * fetching, and a failed later page lowers it again.
     */
    private int curPage = 1;
    private List<ArticleBean> articleList = new ArrayList<>();
    /**
     * Last search text applied. It starts empty, so the first non-empty query counts as a change
     * and triggers a fetch.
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
    public void initListener() {
        // Both gestures stay disabled until searchListData receives non-empty text, so an empty
        // list cannot be refreshed or paged.
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setEnableLoadMore(false);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getArticleListData();
                // Closes the refresh animation after a 2000 ms delay even if no reply has come
                // yet; a successful reply ends it sooner with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that getArticleListData reads and
                // captures the new value; a failed reply steps it back.
                curPage++;
                getArticleListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    protected void initAdapter() {
        // The adapter starts with no rows; data arrives later through notifyData.
        adapter = new BehaviorListAdapter(getActivity(),null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }



    public void searchListData(String keywords) {
        // Repeating the same text does nothing, so repeated calls with unchanged input send no new
        // request. The argument must be non-null because equals is called on it.
        if(!keywords.equals(this.keywords)) {
            curPage = 1;
            this.keywords = keywords;
            // Empty text still records the change and resets the page, but it sends no request and
            // leaves the list and the gesture states as they were.
            if(!keywords.isEmpty()) {
                vb.refreshLayout.setEnableRefresh(true);
                vb.refreshLayout.setEnableLoadMore(true);
                vb.givFirLoading.setVisibility(View.VISIBLE);
                getArticleListData();
            }
        }

    }
    /**
     * Resetting keywords to empty makes the next non-empty search, even the same text, count as
     * new. The shown list is emptied and both gestures are turned off again.
     */
    public void quitSearch() {
        keywords = "";
        curPage = 1;
        articleList.clear();
        adapter.notifyData(articleList);
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setEnableLoadMore(false);
    }

    public void getArticleListData() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // The search text goes in the request body under "details", while paging goes in the
        // separate query map.
        params.put("details",keywords);
        Map<String, Object> query = new HashMap<>();
        // Snapshot of this request's text and page, compared with the live fields in onSuccess.
        // For example, if a load-more for page 3 is followed by a refresh back to page 1, the
        // page-3 reply fails the check and is dropped.
        final String requestKeywords = keywords;
        final int requestPage = curPage;
        query.put("pageNum", curPage);
        query.put("pageSize", 20);
        service.getSearchArticleList(query,params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {
                        if (!requestKeywords.equals(keywords) || requestPage != curPage) {
                            return;
                        }
                        if (response.isSuccess() && (response.getData() != null || response.getRows()!=null)) {
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                articleList.clear();
                                articleList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                // totalPage is compared as text, so page 1 with totalPage "1"
                                // turns load-more off at once.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                articleList.addAll(response.getRows());
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty placeholder shows only when the list holds nothing after
                            // the merge.
                            if (articleList.size()>0){
                                vb.llNothing.setVisibility(View.GONE);
                            }else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(articleList);
                        } else {
                            // Stepping back lets the next load-more request the same page again.
                            // For example, page 3 fails, curPage returns to 2, and the next
                            // load-more asks for page 3 once more.
                            if (curPage > 1) {
                                curPage--;
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            vb.refreshLayout.finishRefresh(false);
                            vb.refreshLayout.finishLoadMore(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }



    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
