/*
 * Shows topic search results in a paged list whose refresh and load-more stay off until a
 * non-empty search arrives. The hosting screen calls searchListData and quitSearch. A search calls
 * getTopicListData, which asks for topics matching the text by label, 20 per page, and replaces or
 * appends to TopicList before passing it to the adapter. Each request captures its page and text,
 * and the reply compares them with the live curPage and keywords before it touches the list or the
 * refresh layout.
 */
package com.elvaren.community.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.SearchTopicListAdapter;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.topic.TopicListBean;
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

public class TopicFragment extends BaseFragment<ActivityAdapterBinding> {
    private SearchTopicListAdapter adapter;
    /**
     * One-based page counter shared by the listeners, the request and the reply handler.
     */
    private int curPage = 1;
    private List<TopicListBean> TopicList = new ArrayList<>();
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
        // Refresh and load-more stay disabled until a non-empty search enables them.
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
                getTopicListData();
                // Closes the refresh animation after a 2000 ms delay whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so the request captures the new page number.
                curPage++;
                getTopicListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    protected void initAdapter() {
        // Passes this fragment to the adapter and starts with no rows; data arrives through
        // notifyData.
        adapter = new SearchTopicListAdapter(this,null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }



    public void searchListData(String keywords) {
        // Unchanged text is ignored, so repeated calls from page-change events send nothing. The
        // argument must be non-null because equals is called on it.
        if(!keywords.equals(this.keywords)) {
            curPage = 1;
            this.keywords = keywords;
            // Empty text resets the stored text and page but sends no request and leaves the list
            // as it is.
            if(!keywords.isEmpty()) {
                vb.refreshLayout.setEnableRefresh(true);
                vb.refreshLayout.setEnableLoadMore(true);
                vb.givFirLoading.setVisibility(View.VISIBLE);
                getTopicListData();
            }
        }

    }
    /**
     * Clears keywords so the same query typed later is treated as new, empties the list and
     * disables both gestures.
     */
    public void quitSearch() {
        keywords = "";
        curPage = 1;
        TopicList.clear();
        adapter.notifyData(TopicList);
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setEnableLoadMore(false);
    }

    public void getTopicListData() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // Paging values and the label text all travel in one map to getTopicList.
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        params.put("labelName",keywords);
        final int page = curPage;
        final String requestKeywords = keywords;
        service.getTopicList(params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<TopicListBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<TopicListBean> response) {
                        // A reply is dropped when the text has changed or when its page is beyond
                        // the current one; replies for the current page or an earlier one still
                        // apply. For example, with curPage 3 a late page-2 reply is appended,
                        // while a page-3 reply that arrives after a refresh to page 1 is ignored.
                        if (!requestKeywords.equals(keywords) || page > curPage) {
                            return;
                        }
                        if (response.isSuccess() && (response.getData() != null || response.getRows()!=null)) {
                            // A first page clears the no-more-data flag so paging works again
                            // after a new search, and sets it when that page is the last.
                            if (page == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                TopicList.clear();
                                TopicList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                if (String.valueOf(page).equals(response.getTotalPage())) {
                                    vb.refreshLayout.setNoMoreData(true);
                                }
                            } else {
                                TopicList.addAll(response.getRows());
                                // String comparison, e.g. curPage 2 matches totalPage "2" and
                                // stops further loading. The first page is checked the same way above.
                                if (String.valueOf(page).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The placeholder is shown only when no topics remain after the merge.
                            if (TopicList.size()>0){
                                vb.llNothing.setVisibility(View.GONE);
                            }else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(TopicList);
                        } else {
                            // The refresh animation is always stopped on failure; load-more is
                            // stopped only for later pages.
                            vb.refreshLayout.finishRefresh(false);
                            if (page > 1) {
                                vb.refreshLayout.finishLoadMore(false);
                                // Only a failure of the newest page rolls the counter back. With
                                // curPage 3, a failed page-2 reply leaves it at 3, while a failed
                                // page-3 reply sets it to 2 so the next load-more asks for page 3
                                // again.
                                if (page == curPage) {
                                    curPage--;
                                }
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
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
