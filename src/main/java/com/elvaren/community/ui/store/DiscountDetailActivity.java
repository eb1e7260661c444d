/*
 * Shows one coupon's details and the products it applies to. The coupon arrives as a JSON string
 * in the intent extras and is parsed into data. data drives both the header text in setData and
 * the product request in getcouponProduct. Nothing here changes curPage, so only page 1 of the
 * product list is requested. The response handler fills the shared list and toggles the
 * empty-state view.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CommodityListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.DiscountBean;
import com.elvaren.community.databinding.ActivityDiscountDetailBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.GsonHel;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountDetailActivity extends BaseActivity<ActivityDiscountDetailBinding> implements View.OnClickListener {
    private CommodityListAdapter commodityListAdapter;

    private DiscountBean data;

    /**
     * Stays 1, because no listener in this class advances it. As a result, only the page-1 branch
     * of the response handler runs.
     */
    private int curPage = 1;
    private List<CommodityBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("优惠券详情");
        // Parsed before anything else, because getcouponProduct and setData both read data.
        data = GsonHel.fromJson((String) getIntent().getExtras().getSerializable("DiscountBean"), DiscountBean.class);
        initAdapter();
        getcouponProduct();
        setData();

    }
    public void setData(){
        // Counts as a store coupon only when both the store name and the store id are set. The
        // title and scope text then name the store; otherwise the coupon's own name and
        // platform-wide wording are used.
        if(data.getStoreName()!=null&&data.getStoreId()!=null){
            vb.tvDiscountName.setText("【店铺券】"+data.getStoreName());
            // useScope 0 sets the all-products wording and 1 the partial wording. Any other value
            // leaves the range text as laid out.
            if(data.getUseScope() ==0){
                vb.tvDiscountRange.setText(data.getStoreName()+"全部商品可用");
            }
            if(data.getUseScope() ==1){
                vb.tvDiscountRange.setText(data.getStoreName()+"部分商品可用");
            }
        }else{
            vb.tvDiscountName.setText(data.getCouponName());
            if(data.getUseScope()==0) {
                vb.tvDiscountRange.setText("本平台全部商品可用");
            }
            if(data.getUseScope() ==1){
                vb.tvDiscountRange.setText("本平台部分商品可用");
            }
        }
        // Type 1 shows couponDetails times ten with a discount suffix; for example, 0.8 becomes
        // "8.0折券". Any other type shows the value directly as an amount followed by "元券".
        if(data.getCouponType()==1){
            vb.tvDiscountDetail.setText(String.valueOf(data.getCouponDetails().doubleValue()*10)+"折券");
        }else{
            vb.tvDiscountDetail.setText(data.getCouponDetails()+"元券");
        }
        vb.tvTime.setText(data.getDeadline());
        vb.tvDes.setText("满"+data.getUseMinValue()+"可用");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.headView.ibNavLeft.setOnClickListener(this);

        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sends no request. It only closes the header after two seconds.
                refreshLayout.finishRefresh(2000);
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
        commodityListAdapter = new CommodityListAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(commodityListAdapter);
    }


    public void getcouponProduct() {
        IdeaApiService apiService = RetrofitHelper.getApiService();

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        // The coupon id selects which products are returned, at 20 per page.
        map.put("id", data.getCouponId());

        apiService.getCouponProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CommodityBean> model) {
                        if (model.isSuccess() && (model.getData() != null || model.getRows() != null)) {
                            // On page 1 the list is replaced and no-more-data is reset. No
                            // end-of-data check is made here.
                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                list.addAll(model.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                list.addAll(model.getRows());
                                if (String.valueOf(curPage).equals(model.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }

                            // llNothing appears when no products came back and is hidden
                            // otherwise.
                            if(list.size()<=0){
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }else{
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            commodityListAdapter.notifyData(list);
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }
                });
    }

}
