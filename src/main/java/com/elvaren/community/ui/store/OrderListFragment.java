/*
 * Loads one category of the user's orders into a list, page by page, with pull-to-refresh and
 * load-more. The category comes from the "type" argument, which initView reads before the first
 * request. Refresh resets curPage to 1 and load-more increments it; getMyOrder then either
 * replaces the list (page 1) or appends to it, updates the refresh footer and empty view, and
 * hands the list to the adapter.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.adapter.OrderItemListAdapter;
import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.store.OrderBean;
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

public class OrderListFragment extends BaseFragment<ActivityAdapterBinding> {
    /**
     * One-based page number of the request in flight or last sent; getMyOrder reads it both to
     * build the query and to decide between replace and append.
     */
    private int curPage = 1;
    private OrderItemListAdapter adapter;
    private List<OrderBean> list = new ArrayList<>();
    /**
     * The default 1 is replaced in initView by the argument value.
     */
    private int type = 1;

    public OrderListFragment() {
    }

    /**
     * The type goes into the arguments bundle rather than only into a field, so it is still
     * available when the fragment is rebuilt through the empty constructor.
     */
    public OrderListFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void initView(View view) {
        // Must run before getMyOrder, which picks the status filter from type.
        type = getArguments().getInt("type");
        vb.givFirLoading.setVisibility(View.VISIBLE);
        initAdapter();
        getMyOrder();
    }


    @Override
    public void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(getContext()));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(getContext()));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getMyOrder();
                // Closes the header after 2000 ms whatever the request does; a successful page-1
                // response closes it earlier through finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response handler sees the page
                // it asked for.
                curPage++;
                getMyOrder();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View view) {

    }


    protected void initAdapter() {
        // Starts with no data; every successful response passes the full list through notifyData.
        adapter = new OrderItemListAdapter(getActivity(), null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        vb.rcyList.setAdapter(adapter);

    }

    public void getMyOrder() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // Type 1, or any value other than 2 to 4, adds no status, so the server returns orders of
        // every status.
        switch (type) {
            case 4:
                map.put("status", "已使用");
                break;
            case 2:
                map.put("status", "待支付");
                break;
            case 3:
                map.put("status", "待使用");
                break;
        }
        // Pages hold 20 orders, so page 3 asks for orders 41 to 60.
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        apiService.getMyOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OrderBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<OrderBean> entityBasicResponse) {
                        if (entityBasicResponse.isSuccess() && (entityBasicResponse.getData() != null || entityBasicResponse.getRows() != null)) {
                            if (curPage == 1) {
                                // A fresh first page clears any earlier no-more-data state, so
                                // load-more works again after a refresh.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(entityBasicResponse.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                list.addAll(entityBasicResponse.getRows());
                                // curPage is turned into its decimal string and compared with
                                // String.equals against getTotalPage(); for example, page 3 with
                                // "3" switches the footer to no more data.
                                if (String.valueOf(curPage).equals(entityBasicResponse.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty-state view follows the total list size, not the size of
                            // the page just received.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            // The first-load indicator shown in initView is hidden after the first
                            // successful response.
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(list);
                        } else {
                            ToastUtils.showShort(entityBasicResponse.getMsg());
                        }
                    }
                });
    }

}
