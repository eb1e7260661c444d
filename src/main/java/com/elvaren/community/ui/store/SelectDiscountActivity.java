/*
 * Lists the coupons that apply to one commodity and returns the chosen one to the calling screen.
 * The commodity id comes from the launching intent. getDiscountList pages through the server
 * results 20 at a time; pull-to-refresh resets curPage to 1, and load-more advances it. Each
 * response either replaces or extends list, toggles the empty view and refreshes the adapter.
 * selectDiscount returns a coupon's id and num with result code 8 and closes the screen.
 */
package com.elvaren.community.ui.store;

import android.content.Intent;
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

public class SelectDiscountActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    private DiscountListAdapter adapter;
    private List<DiscountBean> list = new ArrayList<>();
    /**
     * Commodity id taken from the intent and sent as productIds.
     */
    private Long commodityId;
    /**
     * Page sent as pageNum; refresh sets it to 1 and load-more increments it before each request.
     */
    private int curPage = 1;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("选择优惠券");
        // The intent extras must carry a Long under "commodityId"; missing extras throw here, and
        // a value of another type fails the cast.
        commodityId = (Long) getIntent().getExtras().getSerializable("commodityId");
        // The first-load indicator stays visible until a successful response hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        initAdapter();
        getDiscountList();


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
                getDiscountList();
                // finishRefresh(2000) closes the header after two seconds even if no response
                // arrives; a successful first page closes it earlier with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });

        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response handler sees the new
                // curPage; a failed request leaves it advanced.
                curPage++;
                getDiscountList();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_nav_left) {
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
        adapter = new DiscountListAdapter(this, null, 2);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);


    }

    /**
     * Returns the chosen coupon to the caller as extras "id" and "num" with result code 8, which
     * the caller has to check for, and then closes the screen.
     */
    public void selectDiscount(String id, double num) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("num", num);
        setResult(8, intent);
        finish();
    }

    public void getDiscountList() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> param = new HashMap<>();
        param.put("productIds", commodityId);
        param.put("pageNum", curPage);
        param.put("pageSize", 20);
        service.getDiscountList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<DiscountBean>>() {
            @Override
            public void onSuccess(BasicResponse<DiscountBean> discountBeanBasicResponse) {
                // Only a successful response with data or rows updates the list; any other
                // response shows the server message and leaves the loading indicator as it was.
                if (discountBeanBasicResponse.isSuccess() && (discountBeanBasicResponse.getData() != null || discountBeanBasicResponse.getRows() != null)) {
                    if (curPage == 1) {
                        vb.refreshLayout.resetNoMoreData();
                        list.clear();
                        list.addAll(discountBeanBasicResponse.getRows());
                        vb.refreshLayout.finishRefresh(true);
                    } else {
                        list.addAll(discountBeanBasicResponse.getRows());
                        // totalPage is compared as a string; with curPage 2 and totalPage "2",
                        // load-more ends with no more data.
                        if (String.valueOf(curPage).equals(discountBeanBasicResponse.getTotalPage())) {
                            vb.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            vb.refreshLayout.finishLoadMore(true);
                        }
                    }
                    vb.givFirLoading.setVisibility(View.GONE);
                    // The empty view follows the accumulated list, so it shows only when no loaded
                    // page has returned any rows.
                    if (list.size() > 0) {
                        vb.llNothing.setVisibility(View.GONE);
                    } else {
                        vb.llNothing.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyData(list);
                } else {
                    ToastUtils.showShort(discountBeanBasicResponse.getMsg());
                }
            }
        });
    }
}
