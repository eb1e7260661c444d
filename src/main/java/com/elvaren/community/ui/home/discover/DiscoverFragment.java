/*
 * Shows a paged, pull-to-refresh list of articles fetched from the API, and keeps it in step with
 * article and follow changes broadcast by ArticleManager and CareManager. initView sets up the
 * list and toolbar, registers both change listeners and loads the first page; onDestroy
 * unregisters them. curPage, articleList and userId are shared by the refresh, load-more,
 * refresh() and setUserId paths, which all end in getArticleListData. Its response either replaces
 * the list on page 1 or appends to it on later pages. The toolbar is resized to 50dp plus the
 * status bar height.
 */
package com.elvaren.community.ui.home.discover;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.databinding.FragmentHomeDiscoverBinding;
import com.elvaren.community.manager.ArticleManager;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverFragment extends BaseFragment<FragmentHomeDiscoverBinding> {
    private BehaviorListAdapter adapter;
    /**
     * This is a 1-based page index. It is reset to 1 on refresh and increased by load-more before
     * each request.
     */
    private int curPage = 1;
    /**
     * The backing list is passed to the adapter on every change, and both change listeners edit it
     * in place.
     */
    private List<ArticleBean> articleList = new ArrayList<>();
    private String userId;   // 用于筛选文章列表的userId


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        initAdapter();
        setToolBarHeight();

        ArticleManager.getInstance().addArticleChangeListener(articleChangeListener);
        CareManager.getInstance().addCareChangeListener(careChangeListener);

        // The first-load indicator stays visible until a successful response hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        getArticleListData();
    }




    //监听文章变更
    private ArticleManager.ArticleChangeListener articleChangeListener = new ArticleManager.ArticleChangeListener() {
        @Override
        public void change(ArticleBean articleBean) {
            //根据id更新对应界面数据
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).getId().equals(articleBean.getId())) {
                    articleList.set(i, articleBean);
                    adapter.notifyData(articleList);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArticleManager.getInstance().removeArticleChangeListener(articleChangeListener);
        CareManager.getInstance().removeCareChangeListener(careChangeListener);
    }

    //监听关注变更
    private CareManager.CareChangeListener  careChangeListener= new CareManager.CareChangeListener() {
        @Override
        public void change(String userID, int isFollow) {
            //根据userid更新对应界面数据
            for (int i = 0; i < articleList.size(); i++) {
                // Every article by that user gets the new follow state, since one author can
                // appear many times in the list.
                if (articleList.get(i).getUserId().equals(userID)){
                    articleList.get(i).setIsFollow(isFollow);
                    adapter.notifyData(articleList);
                }

            }
        }
    };


    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.e("LogEvent");
                curPage = 1;
                getArticleListData();
                // The 2000 ms finish is a fallback; the response handler also finishes the refresh
                // when the data arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getArticleListData reads the new
                // value.
                curPage += 1;
                getArticleListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    public void refresh(){
        curPage = 1;
        getArticleListData();
    }

    protected void initAdapter() {
        adapter = new BehaviorListAdapter(getActivity(), null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }

    public void setUserId(String userId){
        this.userId = userId;
        getArticleListData();
    }

    public void getArticleListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> user = new HashMap<>();
        // userId and articleType go in the second map and the paging fields in the first; both
        // maps are passed to the service.
        user.put("userId", userId);
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        user.put("articleType", 2);

        apiService.getArticleListData(params, user).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Page 1 replaces the list and re-enables load-more, while later pages
                            // append to it.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                articleList.clear();
                                articleList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                articleList.addAll(response.getRows());
                                // totalPage is compared as a string. With totalPage "3" and
                                // curPage 3, load-more is closed with no more data.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            adapter.notifyData(articleList);
                            vb.givFirLoading.setVisibility(View.GONE);
                        } else {
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }


    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status_bar_height dimension. If it is not found, the id is 0 and
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //设置toolbar高度：50dp加状态栏高度
    public void setToolBarHeight() {
        int DEFAULT_HEIGHT_DP = 50;
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding. At density 3, 50 * 3 + 0.5 = 150.5 truncates to
        // 150, and a 72 px status bar would make the toolbar 222 px tall.
        int toolbarHeight = (int) (DEFAULT_HEIGHT_DP * scale + 0.5f);
        // LinearLayout params are used, matching a toolbar whose parent is a LinearLayout.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight + getStatusBarHeight());

        vb.toolbar.setLayoutParams(linearParams);  //将布局参数应用到toolbar
    }

    @Override
    public void onClick(View view) {

    }
}
