/*
 * Shows one product before purchase and creates its order, then hands the new order to PayActivity
 * for payment. The product id comes in through the intent; getCommodityInfo loads the product and
 * setData fills the views and a spinner of specifications. Picking a specification, or a coupon
 * from SelectDiscountActivity, updates specificationsBean or discountId, and creatOrder sends both
 * with the product id. The activity registers with PayManager on creation and unregisters in
 * onDestroy, so a successful payment closes it.
 */
package com.elvaren.community.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.pay.CoinOrderBean;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.SpecificationsBean;
import com.elvaren.community.databinding.ActivityOrderConfirmBinding;
import com.elvaren.community.manager.PayManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmActivity extends BaseActivity<ActivityOrderConfirmBinding> implements View.OnClickListener {
    /**
     * Coupon id from SelectDiscountActivity; stays null until a coupon is picked, and is sent as
     * couponId either way.
     */
    private String discountId;
    private Long commodityId;
    private CommodityBean commodityBean;
    private List<SpecificationsBean> specificationsBeanList = new ArrayList<>();
    private SpecificationsBean specificationsBean;
    private List<String> specifications = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("订单确认");
        // The extra must be a String holding a decimal number; Long.valueOf throws
        // NumberFormatException on anything else.
        commodityId = Long.valueOf((String) getIntent().getExtras().getSerializable("productId"));
        //支付成功，自己关闭界面
        PayManager.getInstance().addPayChangeListener(payChangeListener);
        getCommodityInfo();
    }

    /**
     * Kept in a field so that onDestroy can remove the exact same instance it added.
     */
    private PayManager.PayChangeListener payChangeListener = new PayManager.PayChangeListener() {
        @Override
        public void change() {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this removal PayManager would keep a reference to the finished activity and
        // still call finish on it.
        PayManager.getInstance().removePayChangeListener(payChangeListener);
    }

    public void setData() {
        Glide.with(this).load(commodityBean.getAiStoreVO().getStoreImg()).placeholder(R.mipmap.profilephoto_placeholder).into(vb.ciStoreImg);
        Glide.with(this).load(commodityBean.getProductPicture()).placeholder(R.mipmap.profilephoto_placeholder).into(vb.ivCommodityImg);
        vb.tvCommodityType.setText(commodityBean.getProductType());
        vb.tvStoreName.setText(commodityBean.getAiStoreVO().getStoreName());
        vb.tvCommodityName.setText(commodityBean.getProductName());
        // When the product has no specifications the spinner is hidden and specificationsBean
        // stays null, so the price views are never filled.
        if (specificationsBeanList.size() <= 0) {
            vb.spinner.setVisibility(View.GONE);
        } else {
            // The first specification is applied straight away, so prices show before the user
            // touches the spinner.
            specificationsBean = specificationsBeanList.get(0);
            setSpecification();
            for (SpecificationsBean bean : specificationsBeanList) {
                specifications.add(bean.getSpecificationName());
            }
            // The spinner items are the names in list order, so a spinner position is also an
            // index into specificationsBeanList.
            vb.spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, specifications));
            vb.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The chosen specification is applied 200 ms after the selection event;
                    // position is captured, so a later selection simply overrides an earlier one.
                    vb.spinner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            specificationsBean = specificationsBeanList.get(position);
                            setSpecification();
                        }
                    }, 200);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }

    /**
     * Needs a non-null specificationsBean. It overwrites tvLinePrice, which removes any coupon
     * text set in onActivityResult.
     */
    public void setSpecification() {
        //商品单价
        vb.tvUnitPrice.setText(String.valueOf(specificationsBean.getUnitPrice()));
        //划线价
        vb.tvLinePrice.setText(String.valueOf(specificationsBean.getLinePrice()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.tvPay.setOnClickListener(this);
        vb.llDiscount.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.tv_pay:
                creatOrder();
                break;
            case R.id.ll_discount:
                Bundle bundle = new Bundle();
                bundle.putSerializable("commodityId", commodityId);
                // Starts the coupon picker with request code 8; its result comes back through
                // onActivityResult.
                JumpItent.jump(this, SelectDiscountActivity.class, bundle, 8);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The coupon result is recognised by resultCode 8 alone; requestCode is not checked.
        if (resultCode == 8) {
            // "num" is the coupon's amount, put as a double, so 5 shows as "-5.0元". This replaces
            // the line-price text until the next setSpecification call.
            double discount = data.getDoubleExtra("num", 0);
            vb.tvLinePrice.setText("-" + discount + "元");
            discountId = data.getStringExtra("id");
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

    public void getCommodityInfo() {
        // The product id is appended to the path, so product 42 requests
        // "aicommunity/product/getInfo/42".
        RetrofitHelper.getApiService().getCommodityInfo("aicommunity/product/getInfo/" + commodityId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CommodityBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CommodityBean> entityBasicResponse) {
                        if (entityBasicResponse.isSuccess() && (entityBasicResponse.getData() != null || entityBasicResponse.getRows() != null)) {
                            commodityBean = entityBasicResponse.getData();
                            // The server's specification list replaces the empty initial list
                            // before setData reads it.
                            specificationsBeanList = commodityBean.getAiProductSpecifications();
                            setData();
                        } else {
                            ToastUtils.showShort(entityBasicResponse.getMsg());
                        }
                    }
                });
    }

    public void creatOrder() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("productId", commodityId);
        // Without a specification an empty string goes out as productSpeId.
        map.put("productSpeId", specificationsBean == null ? "" : specificationsBean.getId());
        // The quantity is fixed at one item per order.
        map.put("number", "1");
        map.put("couponId", discountId);
        apiService.createAiOrder(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CoinOrderBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CoinOrderBean> entityBasicResponse) {
                        if (entityBasicResponse.isSuccess() && (entityBasicResponse.getData() != null || entityBasicResponse.getRows() != null)) {
                            Bundle bundle = new Bundle();
                            // PayActivity gets the server-computed amount, the payment deadline
                            // and the order id; orderType 3 and showCoin true are fixed for orders
                            // made here.
                            bundle.putSerializable("orderAmount", entityBasicResponse.getData().getOrderAmount());
                            bundle.putSerializable("orderType", 3);
                            bundle.putSerializable("payEndTime", entityBasicResponse.getData().getPayEndTime());
                            bundle.putSerializable("id", entityBasicResponse.getData().getId());
                            bundle.putSerializable("showCoin", true);
                            JumpItent.jump(OrderConfirmActivity.this, PayActivity.class, bundle);
                        } else {
                            ToastUtils.showShort(entityBasicResponse.getMsg());
                        }
                    }
                });
    }
}
