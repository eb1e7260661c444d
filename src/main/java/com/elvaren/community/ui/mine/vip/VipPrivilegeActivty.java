/*
 * Shows the member centre: a header with the user's avatar, name and membership expiry, plus a
 * sideways list of four fixed privilege descriptions. initView sets the title and builds the
 * adapter from hard-coded entries. initData then fetches the profile, and on success the profile
 * is stored on App and setData fills the header. This screen registers no pay-change listener, so
 * the header refreshes only when the activity is created. The back button is the only click it
 * handles.
 */
package com.elvaren.community.ui.mine.vip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.adapter.VipPrivilegeAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.VipPrivilegeBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.ActivityMineVipPrivilegeBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会员中心
 */
public class VipPrivilegeActivty extends BaseActivity<ActivityMineVipPrivilegeBinding> implements View.OnClickListener {
    private VipPrivilegeAdapter adapter;
    private UserBean userBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("会员中心");
        vb.headView.flNavRight.setVisibility(View.GONE);
        initAdapter();
    }

    /**
     * 设置头像、昵称
     */
    public void setData() {
        // Reads the profile that getOriginUserInfo just stored on App.
        userBean = App.getInstance().userBean.getUserInfo();
        Glide.with(this)
                .load(userBean.getProfilePhoto())
                .error(R.mipmap.profilephoto_placeholder)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciVipUserImg);
        vb.tvVipName.setText(userBean.getUserName());

        //判断是否会员会员到期
        Date date = new Date();
        // With this date-only pattern the end date becomes midnight at the start of that day, so
        // membership counts as active only while that moment is not before now.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (userBean.getVipEndTime() == null) {
            vb.tvVipTime.setText("16项特权待解锁");
        } else {
            try {
                if (sdf.parse(userBean.getVipEndTime()).compareTo(date) >= 0) {
                    vb.tvVipTime.setText("会员于" +userBean.getVipEndTime()+ "到期");
                } else {
                    vb.tvVipTime.setText("16项特权待解锁");
                }
            } catch (ParseException e) {
                // A malformed end date shows the same non-member text as a missing one.
                vb.tvVipTime.setText("16项特权待解锁");
            }
        }


    }

    /**
     * 初始化更多文案适配器
     */
    protected void initAdapter() {
        // Entries are fixed text rather than fetched, so changing the listed privileges means
        // editing these lines.
        List<VipPrivilegeBean> list = new ArrayList<>();
        list.add(new VipPrivilegeBean("更多发帖次数：", "由您决定何时发言、何时表达自己的观点，尽情畅所欲言，福利享受不停歇！作为付费会员，您将拥有更多发帖权，珍珠会员每月300次，钻石会员将提升至每月500次。"));
        list.add(new VipPrivilegeBean("独家参与社区活动：", "我们准备了专属于付费会员的社区活动，参与其中，有机会赢取令人惊喜的礼品！"));
        list.add(new VipPrivilegeBean("更多互动宠物：", "您将拥有更多生成宠物的机会，同时解锁更多的宠物生成路径与养成玩法，珍珠会员宠物上限提升至10只，钻石会员宠物上限提升至20只。"));
        list.add(new VipPrivilegeBean("星渊认证徽章：", "您将拥有会员独享的特殊虚拟商品和星渊认证徽章，让您与其他用户互动更生动有趣。"));

        adapter = new VipPrivilegeAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        vb.rcyList.setLayoutManager(layoutManager);
        vb.rcyList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getOriginUserInfo();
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
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            // Overwrites the app-wide profile object before setData reads it.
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
        // Only the back button is registered in initListener, so any other id is ignored.
        if (v.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

}
