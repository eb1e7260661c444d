/*
 * Shows a paged list of behavior entries for the user whose id comes from the fragment arguments.
 * Each load picks an endpoint: getMyBehavior when someone is logged in and the id matches the
 * logged-in user, otherwise getTaBehavior, which also sends userId. Both paths share curPage,
 * behaviorType and behaviorBeans, replacing the list on page 1 and appending on later pages.
 * refresh(behaviorType) sets the filter and triggers the refresh listener from initListener, which
 * resets curPage to 1 and reloads, so initListener must have run before refresh is used.
 */
package com.elvaren.community.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvaren.community.adapter.BehaviorListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.article.BehaviorBean;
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

/**
 * 行为目标
 */
public class BehaviorFragment extends BaseFragment<ActivityAdapterBinding>{

    /**
     * Read from the arguments in initView and compared with the logged-in user's id to choose the
     * endpoint.
     */
    private String userId;
    private BehaviorListAdapter adapter;
    /**
     * behaviorType 0 means no filter: the parameter is left out of both requests.
     */
    private int curPage = 1, type = 0, behaviorType = 0;
    /**
     * Accumulates rows across pages; cleared only when a page-1 request succeeds.
     */
    private List<BehaviorBean> behaviorBeans = new ArrayList<>();

    /**
     * Fragments are re-created through a no-argument constructor; the arguments bundle set by the
     * other constructor is restored with them.
     */
    public BehaviorFragment() {
    }

    /**
     * userId goes into the arguments rather than the field, so it survives re-creation and is read
     * back in initView.
     */
    public BehaviorFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void initView(View view) {
        userId = getArguments().getString("userId");
        initAdapter();
        if (App.getInstance().isLogin) {
            // The same three-way choice is repeated in both refresh listeners; all copies must
            // stay in sync when the endpoint rule changes.
            if (userId.equals(App.getInstance().userBean.getUserInfo().getId())) {
                getMyBehavior();
            }else{
                getTaBehavior();
            }
        }else{
            getTaBehavior();
        }
    }

    /**
     * This overload is left empty; setup happens in initView(View).
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                if (App.getInstance().isLogin) {
                    if (userId.equals(App.getInstance().userBean.getUserInfo().getId())) {
                        getMyBehavior();
                    }else{
                        getTaBehavior();
                    }
                }else{
                    getTaBehavior();
                }

                // 2000 ms fallback; a successful page-1 response finishes the header sooner.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // curPage is incremented before the request, and neither fetch method changes it
                // on failure.
                curPage++;
                if (App.getInstance().isLogin) {
                    if (userId.equals(App.getInstance().userBean.getUserInfo().getId())) {
                        getMyBehavior();
                    }else{
                        getTaBehavior();
                    }
                }else{
                    getTaBehavior();
                }
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the filter first so the reload that autoRefresh triggers already sends it; the
     * refresh listener also resets curPage to 1.
     */
    public void refresh(int behaviorType){
        this.behaviorType = behaviorType;
        vb.refreshLayout.autoRefresh();
    }

    protected void initAdapter() {
        adapter = new BehaviorListAdapter(getActivity(), null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);
    }

    /**
     * Loads the logged-in user's own entries; unlike getTaBehavior it leaves the empty-state and
     * first-load views unchanged.
     */
    public void getMyBehavior() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        if (behaviorType != 0) {
            params.put("behaviorType", behaviorType);
        }
        apiService.getMyBehavior(params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<BehaviorBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<BehaviorBean> formBasicResponse) {
                        if (formBasicResponse.isSuccess() && (formBasicResponse.getData() != null || formBasicResponse.getRows() != null)) {
                            // Page 1 replaces the list and clears the no-more-data flag so
                            // load-more works again after a refresh.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                behaviorBeans.clear();
                                behaviorBeans.addAll(formBasicResponse.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                behaviorBeans.addAll(formBasicResponse.getRows());
                                // totalPage is compared as a number, for example "4" against
                                // curPage 4 or more. Page 1 is never checked, so a single page does
                                // not mark the end of the list.
                                if (formBasicResponse.isLastPage(curPage)) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The adapter receives the same list object, now holding every page
                            // loaded so far.
                            adapter.notifyBehaviorData(behaviorBeans);
                        } else {
                            // Only the refresh header is finished with a failure here; an open
                            // load-more footer is closed by the 2000 ms fallback in its listener.
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(formBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Same paging as getMyBehavior but adds the viewed user's id and also toggles the empty-state
     * and loading views.
     */
    public void getTaBehavior() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", curPage);
        params.put("pageSize", 20);
        if (behaviorType != 0) {
            params.put("behaviorType", behaviorType);
        }
        apiService.getTaBehavior(params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<BehaviorBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<BehaviorBean> formBasicResponse) {
                        if (formBasicResponse.isSuccess() && (formBasicResponse.getData() != null || formBasicResponse.getRows() != null)) {
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                behaviorBeans.clear();
                                behaviorBeans.addAll(formBasicResponse.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                behaviorBeans.addAll(formBasicResponse.getRows());
                                // As in getMyBehavior, only pages after the first are tested
                                // against totalPage.
                                if (formBasicResponse.isLastPage(curPage)) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }

                            // The empty view depends on the whole accumulated list, so it appears
                            // only when every loaded page is empty.
                            if (behaviorBeans.size() > 0) {
                                vb.llNothing.setVisibility(View.GONE);
                            } else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyBehaviorData(behaviorBeans);
                        } else {
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(formBasicResponse.getMsg());
                        }
                    }
                });
    }
}
