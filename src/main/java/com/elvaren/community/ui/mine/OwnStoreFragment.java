/*
 * Shows a paged grid of one user's store commodities, with pull-to-refresh and load-more. The user
 * id arrives through the fragment arguments. curPage is shared by the two listeners and the
 * request callback, and it decides whether a response replaces or extends list. The whole list is
 * then handed to the adapter. The first page is requested on view creation only when logged in.
 */
package com.elvaren.community.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.adapter.StoreCommodityAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.databinding.FragmentCloudStoreBinding;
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
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnStoreFragment extends BaseFragment<FragmentCloudStoreBinding> {
    private String userId;
    private StoreCommodityAdapter adapter;
    /**
     * A 1-based page number. The listeners set or increase it before each request, and the
     * callback reads it to tell the first page from later pages.
     */
    private int curPage = 1;
    /**
     * Holds the rows of all loaded pages, in order. Each successful response resets or extends it.
     */
    private List<CommodityBean> list = new ArrayList<>();

    public OwnStoreFragment() {
    }

    /**
     * The id is kept in the arguments Bundle, so it survives the system recreating the fragment
     * through the no-argument constructor.
     */
    public OwnStoreFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view) {
        userId = getArguments().getString("userId");
        initAdapter();
        if (App.getInstance().isLogin) {
            storeProductList();
        }
        // The loading indicator is shown whether or not a request was made, and only a successful
        // response hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                storeProductList();
                // Closes the header after 2000 ms at the latest. A successful first-page response
                // can close it sooner with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent, so the callback treats the
                // response as a following page and appends it.
                curPage++;
                storeProductList();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    protected void initAdapter() {
        adapter = new StoreCommodityAdapter(getActivity(), null);
        vb.grCommodity.setAdapter(adapter);
    }

    public void storeProductList() {
        IdeaApiService requestbody = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        // Asks for 20 items per page for the given user.
        map.put("pageSize", 20);
        map.put("userId", userId);
        Observable<BasicResponse<CommodityBean>> submit = requestbody.getCloudStoreList(map);
        submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
            @Override
            public void onSuccess(BasicResponse<CommodityBean> responseInfo) {
                if (responseInfo.isSuccess() && (responseInfo.getData() != null || responseInfo.getRows() != null)) {
                    // The first page replaces the list and clears the no-more-data flag, so
                    // load-more works again after an earlier last page.
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        list.clear();
                        list.addAll(responseInfo.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        list.addAll(responseInfo.getRows());
                        // totalPage is compared as a string. For example, curPage 3 with totalPage
                        // "3" shows the no-more-data footer, while totalPage "5" finishes loading
                        // normally.
                        if (String.valueOf(curPage).equals(responseInfo.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }
                    if (list.size() <= 0) {
                        vb.llNothing.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the whole accumulated list, not just the newest page.
                    adapter.notifyData(list);
                    vb.givFirLoading.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(responseInfo.getMsg());
                }
            }


        });
    }


    @Override
    public void initData() {

    }
}
