/*
 * Shows the user's wallet balances and a grid of fixed top-up amounts, and starts a recharge
 * payment. The chosen amount is kept in payNum and is mirrored by the selected flag in the
 * SendGiftBean list: initList sets the default of 5, and select rebuilds the list for a new
 * choice. The pay button turns payNum into a recharge-order request and, on success, opens
 * PayActivity with the order's data. Balances come from the user page request, which runs in
 * initData and again on every PayManager change notification through a listener registered in
 * initView and removed in onDestroy.
 */
package com.elvaren.community.ui.mine.accountinfo;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.WalletRechargeAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.article.SendGiftBean;
import com.elvaren.community.bean.pay.CoinOrderBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.ActivityMineWalletBinding;
import com.elvaren.community.manager.PayManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.store.PayActivity;
import com.elvaren.community.ui.xpop.WalletExchangeBottomPopView;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity<ActivityMineWalletBinding> implements View.OnClickListener {
    private WalletRechargeAdapter adapter;
    /**
     * The six top-up options shown in the grid. initList and select rebuild it in full, so only
     * the item equal to the chosen amount carries the selected flag.
     */
    private List<SendGiftBean> list = new ArrayList<>();
    IWXAPI api;
    /**
     * Only the user-info part of the page data is kept. setInfo reads the three balances from it.
     */
    private UserBean userBean;
    /**
     * The current top-up amount. It starts at 5 from initList, is changed by select, and is
     * truncated to an int when sent in createCoinOrder.
     */
    private double payNum;
    /**
     * Refetches the user page data, and with it the displayed balances, each time PayManager calls
     * change.
     */
    private PayManager.PayChangeListener payChangeListener = new PayManager.PayChangeListener() {
        @Override
        public void change() {
            getOriginUserInfo();
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener is registered here and removed in onDestroy, so PayManager has it only
        // while the activity is alive.
        PayManager.getInstance().addPayChangeListener(payChangeListener);
        vb.headView.tvTitle.setText("我的钱包");
        // The header's right icon is swapped for a text button labelled 兑换, which onClick routes
        // to the exchange popup.
        vb.headView.ibNavRight.setVisibility(View.GONE);
        vb.headView.tvRight.setVisibility(View.VISIBLE);
        vb.headView.tvRight.setText("兑换");
        // initAdapter must come before initList, because initList calls adapter.notifyData.
        initAdapter();
        initList();
        vb.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createCoinOrder();
            }
        });
        vb.llToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpItent.jump(MyWalletActivity.this,CoinLogActivity.class);
            }
        });
    }

    public void createCoinOrder(){
        IdeaApiService api = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The double amount is cast to int, e.g. 20.0 becomes 20, and any fractional part is
        // dropped.
        map.put("value", (int) payNum);
        api.getOrderByRecharge(map)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CoinOrderBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CoinOrderBean> response) {
                        if (response.isSuccess() && (null != response.getData() || null != response.getRows())) {
                            Bundle bundle = new Bundle();
                            // PayActivity receives the order amount, order type 1, the payment
                            // deadline, the order id and showCoin false. All of them are read from
                            // response.getData().
                            bundle.putSerializable("orderAmount",response.getData().getOrderAmount());
                            bundle.putSerializable("orderType",1);
                            bundle.putSerializable("payEndTime",response.getData().getPayEndTime());
                            bundle.putSerializable("id",response.getData().getId());
                            bundle.putSerializable("showCoin",false);
                            JumpItent.jump(MyWalletActivity.this,PayActivity.class,bundle);
                        }else{
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Balances are loaded once on start, and the PayManager listener reloads them later.
        getOriginUserInfo();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.headView.tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                popWalletExchange();
                break;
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
        adapter = new WalletRechargeAdapter(this);
        //设置adpter
        vb.grRecharge.setAdapter(adapter);
    }

    private void popWalletExchange() {
        WalletExchangeBottomPopView bottomPop = new WalletExchangeBottomPopView(this,this);
        // isViewMode shows the popup inside the activity's view hierarchy, and isDestroyOnDismiss
        // releases it on dismiss, so each click builds a fresh popup.
        XPopup.Builder builder = new XPopup.Builder(this)
                .isViewMode(true)
                .isDestroyOnDismiss(true);
        builder.asCustom(bottomPop).show();
    }

    public void initList() {
        list.clear();
        // The default selection is 5, matching the payNum and pay-button text set below.
        list.add(new SendGiftBean(5, true));
        list.add(new SendGiftBean(10, false));
        list.add(new SendGiftBean(20, false));
        list.add(new SendGiftBean(50, false));
        list.add(new SendGiftBean(100, false));
        list.add(new SendGiftBean(200, false));
        adapter.notifyData(list);
        // The label is built with a literal ".0", so the default reads ￥5.0, the same form that
        // String.valueOf(double) produces in select.
        vb.tvPay.setText("￥" + String.valueOf(5) + ".0  立即支付");
        payNum = 5;
    }

    /**
     * Rebuilds all six items so only the one equal to payNum is marked, then updates the pay label
     * and the stored amount. Example: select(50) marks the 50 item and shows "￥50.0  立即支付". A
     * value not among the six leaves every item unmarked.
     */
    public void select(double payNum) {
        list.clear();
        list.add(new SendGiftBean(5, payNum == 5));
        list.add(new SendGiftBean(10, payNum == 10));
        list.add(new SendGiftBean(20, payNum == 20));
        list.add(new SendGiftBean(50, payNum == 50));
        list.add(new SendGiftBean(100, payNum == 100));
        list.add(new SendGiftBean(200, payNum == 200));
        adapter.notifyData(list);
        vb.tvPay.setText("￥" + String.valueOf(payNum) + "  立即支付");
        this.payNum = payNum;
    }

    public void getOriginUserInfo() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean
                        >>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean
                            > response) {
                        if (response.isSuccess() && (null != response.getData() || null != response.getRows())) {
                            // Only the user-info object is kept on this screen. Unlike
                            // AcCenterActivity, nothing is written to the App instance.
                            userBean = response.getData().getUserInfo();
                            setInfo();
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    private void setInfo() {
        vb.tvMoneyNum.setText("￥ " + String.valueOf(userBean.getMoneyNum()));
        vb.tvCoinNum.setText("充值币 " + String.valueOf(userBean.getCoinNum()));
        vb.tvGiftCoinNum.setText("赠币 " + String.valueOf(userBean.getGiftCoinNum()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister pairs with the registration in initView, so no change callback reaches
        // this activity after it is destroyed.
        PayManager.getInstance().removePayChangeListener(payChangeListener);
    }
}
