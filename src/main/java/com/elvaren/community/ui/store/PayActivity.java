/*
 * Shows the amount and deadline of one order, lets the user choose a payment method, and asks the
 * server to pay the order. initView reads the intent extras, preselects coins when the coin option
 * is shown and WeChat otherwise, and starts a countdown to the deadline. initData then loads the
 * coin balance, but only when the coin option is visible. Each pay tap sends id, payType and
 * orderType to createPayOrder. The reply either confirms payment and opens the success screen, or,
 * for WeChat, carries the fields of a request sent to the WeChat app. timeOut is set when the
 * countdown ends and blocks further payment.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.pay.PayBackBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.databinding.ActivityPayBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Cashier for an order (extras orderAmount, orderType 1 recharge / 2 VIP / 3 goods, payEndTime,
 * id, showCoin). Pays by WeChat ("1"), Alipay ("2") or coins ("3") through pay/payCreate; a paid
 * order opens PaySuccessActivity.
 */
public class PayActivity extends BaseActivity<ActivityPayBinding> implements View.OnClickListener {
    private Long id;
    private Integer orderType;
    private String payType;
    private boolean timeOut;
    private CountDownTimer timer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("收银台");
        // The casts need id passed as a Long and orderType as an Integer. A missing extra leaves
        // the field null.
        id = (Long) getIntent().getSerializableExtra("id");
        orderType = (Integer) getIntent().getSerializableExtra("orderType");
        // The amount is shown exactly as it was passed, with a yuan sign in front; nothing is
        // formatted here.
        vb.tvPayNum.setText("￥" + getIntent().getSerializableExtra("orderAmount"));
        boolean showCoin = getIntent().getBooleanExtra("showCoin", false);
        vb.flShowCoin.setVisibility(showCoin ? View.VISIBLE : View.GONE);
        // Sets the initial payType and the state of the three icons before any pay tap.
        selectPay(showCoin ? "3" : "1");
        startTimer(getIntent().getStringExtra("payEndTime"));
    }

    @Override
    protected void initData() {
        // Reads the visibility that initView set from showCoin, so the balance is fetched only
        // when coins can be chosen.
        if (vb.flShowCoin.getVisibility() == View.VISIBLE) {
            getOriginUserInfo();
        }
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.llUserCoin.setOnClickListener(this);
        vb.flWeixinPay.setOnClickListener(this);
        vb.flZhifubaoPay.setOnClickListener(this);
        vb.tvNopay.setOnClickListener(this);
        vb.tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ib_nav_left || viewId == R.id.tv_nopay) {
            onBackPressed();
        } else if (viewId == R.id.ll_user_coin) {
            selectPay("3");
        } else if (viewId == R.id.fl_weixin_pay) {
            selectPay("1");
        } else if (viewId == R.id.fl_zhifubao_pay) {
            selectPay("2");
        } else if (viewId == R.id.tv_pay) {
            pay();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling the timer stops onTick and onFinish from updating views after the
            // activity is destroyed.
            timer.cancel();
        }
    }

    private void selectPay(String type) {
        payType = type;
        // Each of the three icons shows as on only when payType holds its code.
        vb.ivWeixinPay.setImageResource("1".equals(type) ? R.mipmap.login_reading_on : R.mipmap.login_reading_off);
        vb.ivZhifubaoPay.setImageResource("2".equals(type) ? R.mipmap.login_reading_on : R.mipmap.login_reading_off);
        vb.ivUserCoin.setImageResource("3".equals(type) ? R.mipmap.login_reading_on : R.mipmap.login_reading_off);
    }

    /**
     * Counts down to the payment deadline ("yyyy-MM-dd HH:mm:ss"); at zero the order can no longer
     * be paid.
     */
    private void startTimer(String payEndTime) {
        long left;
        try {
            // Milliseconds from now until the deadline. The value is negative once the deadline
            // has passed.
            left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(payEndTime).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            // If the deadline does not parse, no timer starts. The order then never times out on
            // this screen, and tvTime keeps its layout text.
            return;
        }
        // A past deadline gives a length of 0, so the timer finishes at once and the order shows
        // as timed out.
        timer = new CountDownTimer(Math.max(left, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts to whole seconds left: 125000 ms gives 125 s, which is shown as 02:05.
                long seconds = millisUntilFinished / 1000;
                vb.tvTime.setText(String.format(Locale.CHINA, "剩余支付时间 %02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timeOut = true;
                vb.tvWaitpay.setText("订单已超时");
                vb.tvTime.setText("超时未支付，订单已取消");
                vb.tvPay.setEnabled(false);
            }
        }.start();
    }

    private void pay() {
        // Checked before any request is made; onFinish also disables the pay button.
        if (timeOut) {
            ToastUtils.showShort("订单已超时，请重新下单");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // The install check applies only to WeChat. Alipay and coin payments go straight to the
        // server.
        if ("1".equals(payType) && !api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信，请选择其他支付方式");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("payType", payType);
        map.put("orderType", orderType);
        RetrofitHelper.getApiService().createPayOrder(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<PayBackBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<PayBackBean> response) {
                        PayBackBean bean = response.getData();
                        if (!response.isSuccess() || bean == null) {
                            ToastUtils.showShort(response.getMsg());
                        } else if (bean.isPaid()) {
                            // The paid order id is stored on the App instance before the success
                            // screen opens.
                            App.getInstance().payOrderId = bean.getOrderId();
                            JumpItent.jump(PayActivity.this, PaySuccessActivity.class);
                            finish();
                        } else if ("1".equals(payType)) {
                            // WeChat pays in its own app with the prepay order the server made.
                            api.registerApp(bean.getAppId());
                            // The payment request is built entirely from fields in the server
                            // reply, after its app id was registered just above.
                            PayReq req = new PayReq();
                            req.appId = bean.getAppId();
                            req.partnerId = bean.getPartnerId();
                            req.prepayId = bean.getPrepayId();
                            req.packageValue = bean.getPackageValue();
                            req.nonceStr = bean.getNonceStr();
                            req.timeStamp = bean.getTimeStamp();
                            req.sign = bean.getSign();
                            api.sendReq(req);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the coin balance.
     */
    private void getOriginUserInfo() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // The balance shown is the coin count from the user info inside the
                            // mine-page data.
                            vb.tvUserCoin.setText("余额 " + response.getData().getUserInfo().getCoinNum());
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }
}
