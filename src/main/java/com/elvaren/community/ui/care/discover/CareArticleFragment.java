/*
 * The fragment shows a horizontal strip of user avatars above a paged, vertical list of posts.
 * Pull-to-refresh fetches the user's profile into App.userBean, and the follow count there picks
 * the strip: followed users when it is above zero, recommended users otherwise. The follow count
 * also sets a filter on the posts request. curPage is shared by refresh, load-more and the request
 * methods: page 1 replaces the post list, later pages append to it. Two manager listeners, added
 * in initView and removed in onDestroy, patch articleList in place when a post or a follow state
 * changes.
 */
package com.elvaren.community.ui.care.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.adapter.CareProfilePhotoAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.databinding.FragmentCareDiscoverBinding;
import com.elvaren.community.manager.ArticleManager;
import com.elvaren.community.manager.CareManager;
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
 * 关注页：关注（或推荐）用户头像列表与帖子列表
 */
public class CareArticleFragment extends BaseFragment<FragmentCareDiscoverBinding> {

    /**
     * 1-based page of the post list: set to 1 by pull-to-refresh and refresh(), raised by
     * load-more, and lowered again when a later page fails to load.
     */
    private int curPage = 1;
    private BehaviorListAdapter adapter;
    /**
     * Avatar strip; it receives mode 1 for followed users and mode 2 for recommended users.
     */
    private CareProfilePhotoAdapter careAdapter;
    /**
     * Backing list of the post adapter; the listeners change it in place and pass the whole list
     * to notifyData.
     */
    private List<ArticleBean> articleList = new ArrayList<>();
    /**
     * Reassigned, not refilled, to the rows of the latest user-strip response.
     */
    private List<CareUserBean> careUserList = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View rootView) {
        // The adapter is created before the listeners are registered because both listeners call
        // adapter.notifyData.
        initAdapter();
        ArticleManager.getInstance().addArticleChangeListener(articleChangeListener);
        CareManager.getInstance().addCareChangeListener(careChangeListener);
        initcareAdapter();
        setToolBarHeight();
        // The first-load indicator stays visible until a page of posts loads successfully; a
        // failed load leaves it showing.
        vb.givFirLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listeners added in initView so they stop changing this fragment's list
        // and adapter once it is destroyed.
        ArticleManager.getInstance().removeArticleChangeListener(articleChangeListener);
        CareManager.getInstance().removeCareChangeListener(careChangeListener);
    }

    /**
     * 帖子修改监听器，替换列表中被修改的帖子
     */
    private ArticleManager.ArticleChangeListener articleChangeListener = new ArticleManager.ArticleChangeListener() {
        @Override
        public void change(ArticleBean entity) {
            // Replaces every post whose id matches the changed post, notifying the adapter after
            // each replacement; with no match the list is left alone.
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).getId().equals(entity.getId())) {
                    articleList.set(i, entity);
                    adapter.notifyData(articleList);
                }
            }
        }
    };
    /**
     * 关注修改监听器，对关注和取消关注进行处理
     */
    private CareManager.CareChangeListener careChangeListener = new CareManager.CareChangeListener() {
        @Override
        public void change(String pIdUserId, int pIsFollow) {
            // One author can have several posts in the list, so every post by that user gets the
            // new follow flag, not just the first.
            for (int x = 0; x < articleList.size(); x++) {
                if (articleList.get(x).getUserId().equals(pIdUserId)) {
                    articleList.get(x).setIsFollow(pIsFollow);
                    adapter.notifyData(articleList);
                }
            }
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout pRefreshLayout) {
                // curPage is reset before the reload so that the page-1 branch clears the list
                // instead of appending to it.
                curPage = 1;
                getOriginUserInfo();
                // Closes the header after a 2000 ms delay whatever the response is; the response
                // handler may already finish it as succeeded or failed.
                pRefreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                // Incremented before the request; getArticleListData decrements it again if this
                // page fails.
                curPage++;
                getArticleListData();
                pRefreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * Stores the fetched profile, then picks the avatar strip from its follow count. For example,
     * a count of 3 loads followed users and hides the two empty-state texts, while a count of 0 or
     * a null profile loads recommendations and shows them.
     */
    public void getOriginUserInfo() { //初始化拉取用户信息
        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // getData() may be null when only rows came back, which leads to the
                            // recommendation branch below.
                            App.getInstance().userBean = response.getData();
                            if (App.getInstance().userBean != null && App.getInstance().userBean.getCountFollowNum() > 0) {
                                getCareUserList();
                                vb.tvNoCare1.setVisibility(View.GONE);
                                vb.tvNoCare2.setVisibility(View.GONE);
                            } else {
                                getRecommendFollowList();
                                vb.tvNoCare1.setVisibility(View.VISIBLE);
                                vb.tvNoCare2.setVisibility(View.VISIBLE);
                            }
                            // Must run after userBean is stored, because it reads the follow count
                            // to decide on followSelect.
                            getArticleListData();
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    /**
     * This reuses the cached userBean without fetching it again, resets curPage to 1, then reloads
     * the user strip and the first page of posts.
     */
    public void refresh() {
        // Reset so that getCareUserList requests page 1 and the post response replaces articleList
        // instead of adding to it.
        curPage = 1;
        if (App.getInstance().userBean != null && App.getInstance().userBean.getCountFollowNum() > 0) {
            getCareUserList();
            vb.tvNoCare1.setVisibility(View.GONE);
            vb.tvNoCare2.setVisibility(View.GONE);
        } else {
            getRecommendFollowList();
            vb.tvNoCare1.setVisibility(View.VISIBLE);
            vb.tvNoCare2.setVisibility(View.VISIBLE);
        }
        getArticleListData();
    }

    protected void initAdapter() {
        // Starts with no data; content arrives later through notifyData.
        adapter = new BehaviorListAdapter(getActivity(), null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }

    protected void initcareAdapter() {
        careAdapter = new CareProfilePhotoAdapter(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);  // 横向列表
        vb.rcyList2.setLayoutManager(layoutManager);
        vb.rcyList2.setAdapter(careAdapter);
    }

    /**
     * 获取帖子列表数据
     */
    public void getArticleListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramsWrapper = new HashMap<>();
        // followSelect is sent only for a user who follows someone; otherwise params is an empty
        // map.
        if (App.getInstance().userBean != null && App.getInstance().userBean.getCountFollowNum() > 0) {
            paramsWrapper.put("followSelect", true);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("params", paramsWrapper);
        Map<String, Object> page = new HashMap<>();
        page.put("pageNum", curPage);
        page.put("pageSize", 20);
        // For example, a following user on page 3 sends page {pageNum 3, pageSize 20} and body
        // {params {followSelect true}, articleType 2}.
        data.put("articleType", 2);
        apiService.getArticleListData(page, data)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Page 1 clears the no-more-data state so the footer can load again
                            // after an earlier end was reached.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                articleList.clear();
                                articleList.addAll(response.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                articleList.addAll(response.getRows());
                                // The last page is found when curPage as text equals the
                                // response's total page count. For example, curPage 3 with total
                                // "3" disables load-more until a page-1 load resets it.
                                if (String.valueOf(curPage).equals(response.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            adapter.notifyData(articleList);
                            // Hidden only here, after a successful load of any page.
                            vb.givFirLoading.setVisibility(View.GONE);
                        } else {
                            // On failure the refresh header, or for a load-more the footer with the
                            // page number rolled back, finishes in its failed state and the
                            // server message is shown.
                            if (curPage > 1) {
                                curPage--;
                                vb.refreshLayout.finishLoadMore(false);
                            } else {
                                vb.refreshLayout.finishRefresh(false);
                            }
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    //获取推荐用户/(新登录用户未关注)
    public void getRecommendFollowList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.getRecommendFollowList()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Recommended users replace the strip's contents and are shown in mode
                            // 2.
                            careUserList = response.getRows();
                            careAdapter.notifyData(careUserList, 2);
                            // The follow count is left as it is: recommended users are not
                            // followed.
                        } else {
                            // A failed strip load also ends the refresh header as failed and shows
                            // the server message.
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    //获取关注过的列表
    public void getCareUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> page = new HashMap<>();
        // Sends the shared curPage, which is 1 on every path that calls this method after a reset.
        page.put("pageNum", curPage);
        page.put("pageSize", 20);
        apiService.getMyFollowUser(page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Followed users replace the strip's contents and are shown in mode 1.
                            careUserList = response.getRows();
                            careAdapter.notifyData(careUserList, 1);
                            // The cached follow count becomes the row count of this response, and
                            // later refresh() and getArticleListData calls read it. An empty
                            // result sets it to 0, so the next refresh() shows recommendations and
                            // leaves out followSelect.
                            App.getInstance().userBean.setCountFollowNum(careUserList.size());
                        } else {
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        // 获取status_bar_height资源的ID
        @SuppressLint("InternalInsetResource") int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing; the method then reports a height
        // of 0.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 动态设置toolBar的高度
     */
    public void setToolBarHeight() {
        int toolBarHeight = 50;
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 50 dp to pixels with rounding. For example, density 3.0 gives 150.5, truncated
        // to 150.
        toolBarHeight = (int) (toolBarHeight * scale + 0.5f);
        // Adds the status bar height so the toolbar also covers the area under the status bar. For
        // example, 150 + 72 gives 222 px, with the width matching the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight + getStatusBarHeight());
        vb.toolbar.setLayoutParams(layoutParams);
    }
}
