/*
 * Shows a screen with the current user's avatar and name and a list of the user's badges. On
 * creation it sends two independent requests. The first fetches the user page data, stores it on
 * the App instance and then draws it into the header views. The second fetches the badge rows and
 * hands them to the RecyclerView adapter. Unusable responses pass their message to showSnake.
 */
package com.elvaren.community.ui.mine.accountinfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ACListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.AC.ACBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.databinding.ActivityAcCenterBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AcCenterActivity extends BaseActivity<ActivityAcCenterBinding> implements View.OnClickListener {

    /**
     * Holds the badge rows from the latest successful response. Each success replaces the
     * reference instead of appending, so it always mirrors the last reply.
     */
    private List<ACBean> acBeans = new ArrayList<>();
    private ACListAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The nav bar background is made transparent here, and initImmersionBar then uses the same
        // flNav view as the title bar under a transparent status bar.
        vb.headView.flNav.setBackgroundColor(getResources().getColor(R.color.transparent));
        vb.headView.tvTitle.setText("认证中心");

        // The user-info and badge requests run concurrently, and their callbacks may arrive in
        // either order.
        getOriginUserInfo();

        // initAdapter must run before getACList because the badge callback calls
        // adapter.notifyData.
        initAdapter();
        getACList();
    }

    @Override
    protected void initListener() {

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
    protected void initData() {

    }

    public void getOriginUserInfo() {
        // subscribeOn(io) keeps the network call off the main thread, observeOn(mainThread) lets
        // the callback touch views, and bindToLifecycle ties the subscription to this activity.
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> response) {
                        // A response counts as usable when data is non-null.
                        if (response.isSuccess() && null != response.getData()) {
                            // setUserInfo reads its data from App.getInstance().userBean, so this
                            // assignment must come before that call.
                            App.getInstance().userBean = response.getData();
                            setUserInfo();
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    public void setUserInfo() {
        MineOwnPageDataBean userBean = App.getInstance().userBean;
        // The same placeholder image is shown while the avatar loads and when loading fails.
        Glide.with(this)
                .load(userBean.getUserInfo().getProfilePhoto())
                .error(R.mipmap.profilephoto_placeholder)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciUserImg);
        vb.tvUserName.setText(userBean.getUserInfo().getUserName());
        // The caption is the user name followed by the literal suffix 的徽章, e.g. user name X gives
        // "X的徽章".
        vb.tvShow.setText(userBean.getUserInfo().getUserName() + "的徽章");

    }

    public void getACList() {
        RetrofitHelper.getApiService().getMyBadge()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ACBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ACBean> response) {
                        // The check passes if either data or rows is non-null, but only the rows
                        // are used below.
                        if (response.isSuccess() && (null != response.getData() || null != response.getRows())) {
                            acBeans = response.getRows();
                            // notifyData receives the whole row list, so the adapter shows exactly
                            // the latest response.
                            adapter.notifyData(acBeans);
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    protected void initAdapter() {
        // The adapter starts with null data, and the badge request fills it later.
        adapter = new ACListAdapter(this, null);
        //设置布局管理器
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        //设置adpter
        vb.rcyList.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {

    }

}
