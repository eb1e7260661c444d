/*
 * Shows one purchased order's product, store and status, with a paged list of its benefit-use log
 * below. The order id comes from the launching intent. initView fires two independent requests
 * with it: getOrderInfo fills the header through setData, and getBenefitsList fetches log pages
 * into the shared list. Pull-down refresh is off, so page 1 is loaded once. After that, only the
 * load-more footer advances curPage, and a failed page steps it back.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CommodityUseAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.store.BenefitsLogBean;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.OrderBean;
import com.elvaren.community.bean.store.UserServingBean;
import com.elvaren.community.databinding.ActivityCommodityUseHistoryBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityUseHistoryActivity extends BaseActivity<ActivityCommodityUseHistoryBinding> implements View.OnClickListener {

    private CommodityUseAdapter adapter;
    private OrderBean orderBean;
    private Long orderId;
    /**
     * 1-based page of log rows last requested. Load-more increments it before the request. A
     * failed page other than the first decrements it, so the next pull asks for that page again.
     */
    private int curPage = 1;

    /**
     * Holds the rows of every page loaded so far. Page 1 replaces its contents, later pages
     * append, and the whole list goes to the adapter after each success.
     */
    private List<BenefitsLogBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("商品使用详情");

        initAdapter();
        // Read before either request is sent, because both put orderId into their query maps. The
        // cast requires the extra to have been stored as a Long.
        orderId = (Long) getIntent().getExtras().getSerializable("orderId");
        getOrderInfo();
        getBenefitsList();
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);

        // Only the footer is active, so page 1 is fetched just once, from initView.
        vb.refreshLayout.setEnableRefresh(false);

        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage = curPage + 1;
                getBenefitsList();
                // Closes the footer after two seconds even if no response has come back yet. The
                // success handler may close it sooner or switch it to no-more-data.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }


    protected void initAdapter() {
        adapter = new CommodityUseAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getBenefitsList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        map.put("orderId", orderId);

        apiService.getBenefitsHistoryList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<BenefitsLogBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<BenefitsLogBean> model) {
                        // A page is accepted when the response reports success and carries data or
                        // rows. Otherwise the server message is toasted and, past page 1, curPage
                        // is rolled back.
                        if (model.isSuccess() && (model.getData() != null || model.getRows() != null)) {
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(model.getRows());
                                vb.refreshLayout.finishRefresh(true);
                                // Page 1 detects the end the same way. For example, 12 rows with
                                // pageSize 20 marks no more data at once, and the footer stops
                                // offering load-more.
                                if (String.valueOf(curPage).equals(model.getTotalPage()) || model.getRows().size() < 20) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                list.addAll(model.getRows());
                                // totalPage is compared as text; a page shorter than pageSize
                                // also ends paging.
                                if (String.valueOf(curPage).equals(model.getTotalPage()) || model.getRows().size() < 20) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The adapter always receives the whole accumulated list, not only the
                            // newest page.
                            adapter.notifyData(list);
                        } else {
                            if (curPage > 1) {
                                // Example: load-more from page 2 asks for page 3. If that fails,
                                // curPage returns to 2, so the next pull requests page 3 again.
                                curPage = curPage - 1;
                            }
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors roll the page back the same way, after the base observer
                        // has handled the error.
                        if (curPage > 1) {
                            curPage = curPage - 1;
                        }
                    }
                });
    }

    public void getOrderInfo() {
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);

        apiService.getOrderInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<OrderBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<OrderBean> model) {
                        if (model.isSuccess() && (model.getData() != null || model.getRows() != null)) {
                            // setData reads orderBean, so it runs only here, once the order
                            // details have arrived. This response may come before or after the log
                            // pages.
                            orderBean = model.getData();
                            setData();
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }
                });
    }


    public void setData() {

        // Product and store data both come from the order's user-benefits object. The store image
        // and name are filled only when a store object is attached.
        CommodityBean  bean = orderBean.getAiUserBenefits().getAiProduct();
        UserServingBean  servingBean = orderBean.getAiUserBenefits();
        Glide.with(this).load(bean.getProductPicture()).placeholder(R.mipmap.profilephoto_placeholder) .into(vb.ivCommodityImg);
        vb.tvCommodityName.setText(bean.getProductName());
        if(servingBean.getAiStoreVO()!=null){
            Glide.with(this).load(servingBean.getAiStoreVO().getStoreImg()).placeholder(R.mipmap.pic_placeholder) .into(vb.ciStoreImg);
            vb.tvStoreName.setText(servingBean.getAiStoreVO().getStoreName());
        }
        vb.tvOrderTime.setText(orderBean.getCreateTime()+"购买");
        // Only the two listed status strings change the view. The first shows the remaining count
        // from haveNum; the second hides the count row. Any other status leaves the status text
        // and count as laid out.
        switch (orderBean.getStatus()) {
            case "待使用":
                vb.tvCommodityStatus.setText("待使用");
                vb.tvCommodityNum.setText(String.valueOf(servingBean.getHaveNum()));
                break;
            case "已使用":
                vb.tvCommodityStatus.setText("已使用");
                vb.llTimes.setVisibility(View.GONE);
                break;

        }

    }

}
