/*
 * Shows the membership purchase screen: the user's avatar, name and membership status, a sideways
 * list of plans fetched from the server, and an agreement checkbox that gates payment. initView
 * registers a pay-change listener and builds the agreement text and the empty adapter. initData
 * then loads the profile, whose success calls setData, and the plans, whose success preselects the
 * first one. The selected plan id is kept in orderId: setListSelect and getVipOrder write it, and
 * createVipOrder sends it before opening PayActivity. isReading is the agreement flag shared by
 * onClick and the agreement-text callback, and the listener is removed again in onDestroy.
 */
package com.elvaren.community.ui.mine.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.VipPayAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.pay.CoinOrderBean;
import com.elvaren.community.bean.store.SpecificationsBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.ActivityMineVipBinding;
import com.elvaren.community.manager.PayManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.store.PayActivity;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPayActivity extends BaseActivity<ActivityMineVipBinding> implements View.OnClickListener {
    /**
     * Plans shown by the adapter. getVipOrder appends server rows here, and setListSelect flips
     * their select flags in place before handing the same list back to the adapter.
     */
    private List<SpecificationsBean> list = new ArrayList<>();
    private VipPayAdapter adapter;
    private UserBean userBean;
    /**
     * Id of the currently selected plan, a specification id rather than an order id. It stays 0
     * until getVipOrder or setListSelect sets it, and createVipOrder sends it as specificationId.
     */
    private long orderId;
    /**
     * Nothing here changes it, so every PayActivity launch from this screen carries showCoin true.
     */
    private boolean isCoin = true;


    //是否同意会员协议
    private boolean isReading = false;

    //支付状态变更后刷新用户信息
    private PayManager.PayChangeListener payChangeListener = new PayManager.PayChangeListener() {
        @Override
        public void change() {
            // Re-fetches the profile so that setData can switch the title and expiry text after a
            // payment has changed the membership.
            getOriginUserInfo();
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with removePayChangeListener in onDestroy; without that removal the singleton
        // would keep a reference to this activity after it finishes.
        PayManager.getInstance().addPayChangeListener(payChangeListener);

        vb.headView.flNav.setBackgroundColor(getResources().getColor(R.color.transparent));
        vb.headView.flNavRight.setVisibility(View.GONE);
        setSpanText();
        // The adapter starts with no data; getVipOrder fills it later through notifyData.
        initAdapter();
    }

    /**
     * 设置头像、昵称
     */
    public void setData() {
        // Reads the profile that getOriginUserInfo stored on App, so this runs only after that
        // response has been saved.
        userBean = App.getInstance().userBean.getUserInfo();
        Glide.with(this)
                .load(userBean.getProfilePhoto())
                .error(R.mipmap.profilephoto_placeholder)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciVipUserImg);
        vb.tvVipName.setText(userBean.getUserName());

        //判断是否会员会员到期
        Date date = new Date();
        // The pattern keeps only the date, so the end date parses to midnight at the start of that
        // day.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (userBean.getVipEndTime() == null) {
            vb.tvVipTime.setText("16项特权待解锁");
            vb.headView.tvTitle.setText("开通会员");
        } else {
            try {
                // Counts as active only when that midnight is at or after now. An end date equal
                // to today already lies in the past at any time after midnight, so on its last day
                // the screen shows the non-member text and the open title.
                if (sdf.parse(userBean.getVipEndTime()).compareTo(date) >= 0) {
                    vb.tvVipTime.setText("会员于" +userBean.getVipEndTime()+ "到期");
                    vb.headView.tvTitle.setText("续费会员");
                } else {
                    vb.tvVipTime.setText("16项特权待解锁");
                    vb.headView.tvTitle.setText("开通会员");
                }
            } catch (ParseException e) {
                // An end date that cannot be parsed falls back to the same non-member texts as a
                // missing one.
                vb.headView.tvTitle.setText("开通会员");
                vb.tvVipTime.setText("16项特权待解锁");
            }
        }


    }


    @Override
    protected void initData() {

        // The profile request and the plan request run independently, and each response updates
        // only its own part of the screen.
        getOriginUserInfo();

        getVipOrder();
    }


    /**
     * 获取个人原始信息
     */
    public void getOriginUserInfo() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<MineOwnPageDataBean> response) {
                        // The check passes when either data or rows is present, but only data is
                        // used below.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Replaces the app-wide profile object that setData then reads.
                            App.getInstance().userBean = response.getData();
                            setData();
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.vipReadingOn.setOnClickListener(this);
        vb.vipReadingOff.setOnClickListener(this);
        vb.tvPay.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        com.gyf.immersionbar.ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;

            // vip_reading_off is the unchecked mark, so tapping it means agreeing. The two marks
            // are swapped so that only one of them is visible; tapping vip_reading_on withdraws
            // agreement.
            case R.id.vip_reading_off:
                isReading = true;
                vb.vipReadingOn.setVisibility(View.VISIBLE);
                vb.vipReadingOff.setVisibility(View.GONE);
                break;

            case R.id.vip_reading_on:
                isReading = false;
                vb.vipReadingOn.setVisibility(View.GONE);
                vb.vipReadingOff.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_pay:
                // Payment is blocked until the agreement is ticked, either through these marks or
                // through the agreement text.
                if (isReading) {
                    createVipOrder();
                } else {
                    showSnake("请先同意《会员协议》");
                }
                break;
        }
    }

    /**
     * Marks the plan whose id equals the given one and clears all others, updating the pay button
     * price and orderId. With duplicate ids the last match sets orderId. An id that matches
     * nothing clears every selection, and orderId keeps its old value.
     */
    public void setListSelect(Long id) {
        for (SpecificationsBean bean : list) {
            if (bean.getId().equals(id)) {
                bean.setSelect(true);
                vb.tvPay.setText("¥" + bean.getUnitPrice() + " 立即支付");
                orderId = bean.getId();
            } else {
                bean.setSelect(false);
            }
        }

        adapter.notifyData(list);
    }


    /**
     * 设置《同意星渊平台《付费会员服务协议》和《会员服务说明》
     */
    private void setSpanText() {
        // The span indexes count chars in this string: 6–15 is the first bracketed title including
        // both brackets (end 16 exclusive), char 16 is the joining word, and 17–24 is the second
        // bracketed title (end 25).
        SpannableStringBuilder vipRead = new SpannableStringBuilder("同意星渊平台《付费会员服务协议》和《会员服务说明》");
        //点击《》跳转网页
        vipRead.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", "https://community.example/website/VIPServeInfo.html");
                bundle.putSerializable("title", "星渊付费会员服务协议");
                JumpItent.jump(VipPayActivity.this, WebViewActivity.class, bundle);
            }
        }, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipRead.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", "https://community.example/website/FuFeiiVIPInfo.html");
                bundle.putSerializable("title", "会员服务说明");
                JumpItent.jump(VipPayActivity.this, WebViewActivity.class, bundle);
            }
        }, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //文字颜色变化
        vipRead.setSpan(new UnderlineSpan() {
            // These spans only override updateDrawState. They are added after the clickable spans
            // on the same ranges and paint the titles #FF222222 with no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF222222"));
                ds.setUnderlineText(false);
            }
        }, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipRead.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF222222"));
                ds.setUnderlineText(false);
            }
        }, 17, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        vb.vipRead.setText(vipRead);

        //设置点击文字 选中或者不选中
        CustomLinkMovementMethod customLinkMovementMethod = new CustomLinkMovementMethod();
        // The callback inverts isReading and swaps the marks the same way the two onClick cases
        // do, so both paths keep the flag and the visible mark in step.
        customLinkMovementMethod.setOnTextClickListener(new CustomLinkMovementMethod.TextClickedListener() {
            @Override
            public void onTextClicked() {
                isReading = !isReading;
                if (isReading) {
                    vb.vipReadingOn.setVisibility(View.VISIBLE);
                    vb.vipReadingOff.setVisibility(View.GONE);
                } else {
                    vb.vipReadingOn.setVisibility(View.GONE);
                    vb.vipReadingOff.setVisibility(View.VISIBLE);
                }
            }
        });

        // Without a link movement method the ClickableSpans would not receive taps.
        vb.vipRead.setMovementMethod(customLinkMovementMethod);

    }

    /**
     * 初始化会员规格适配器
     */
    protected void initAdapter() {
        adapter = new VipPayAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Plans scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        vb.rcyList.setLayoutManager(layoutManager);
        vb.rcyList.setAdapter(adapter);
    }

    /**
     * 创建会员订单
     */
    public void createVipOrder() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The server receives the selected plan id under the key specificationId.
        map.put("specificationId", orderId);

        apiService.createVipOrder(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CoinOrderBean>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<CoinOrderBean> response) {
                        // On success PayActivity gets the amount, the pay deadline and the id of
                        // the new order; orderType 2 is the fixed value this screen passes.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderAmount", response.getData().getOrderAmount());
                            bundle.putSerializable("orderType", 2);
                            bundle.putSerializable("payEndTime", response.getData().getPayEndTime());
                            bundle.putSerializable("id", response.getData().getId());
                            bundle.putSerializable("showCoin", isCoin);

                            JumpItent.jump(VipPayActivity.this, PayActivity.class, bundle);

                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取会员单价
     */
    public void getVipOrder() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The plan request is keyed by the id stored on App as payOrderId.
        map.put("id", App.getInstance().payOrderId);

        apiService.getVipSpecifications(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<SpecificationsBean>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<SpecificationsBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Iterates rows, not data. The first row becomes the default selection
                            // and sets the price label and orderId, the same work setListSelect
                            // does for a tap.
                            for (int i = 0; i < response.getRows().size(); i++) {
                                SpecificationsBean bean = response.getRows().get(i);
                                if (i == 0) {
                                    bean.setSelect(true);
                                    vb.tvPay.setText("¥" + bean.getUnitPrice() + " 立即支付");
                                    orderId = bean.getId();
                                } else {
                                    bean.setSelect(false);
                                }

                                // Rows are appended to whatever the list already holds.
                                list.add(bean);
                            }

                            adapter.notifyData(list);
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initView added.
        PayManager.getInstance().removePayChangeListener(payChangeListener);
    }
}
