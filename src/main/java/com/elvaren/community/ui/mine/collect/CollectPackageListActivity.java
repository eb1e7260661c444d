/*
 * Lists the user's favorites folders and opens a bottom sheet for creating a new one. initView
 * hides the list, shows a loading indicator and requests the folders; a successful reply swaps the
 * indicator for the list and hands the rows to the adapter. Pull-to-refresh and refresh() repeat
 * the same request. Each successful reply replaces the whole list, so there is no paging state.
 */
package com.elvaren.community.ui.mine.collect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CollectPackageListAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.article.CollectPackageBean;
import com.elvaren.community.databinding.ActivityCollectPackageBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.xpop.EditCollectPackageBottomPopView;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CollectPackageListActivity extends BaseActivity<ActivityCollectPackageBinding>  implements View.OnClickListener {

    private CollectPackageListAdapter adapter;
    /**
     * Replaced wholesale by each successful reply's rows rather than appended to.
     */
    private List<CollectPackageBean> list = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("收藏夹");
        initAdapter();
        // The request is issued before the visibility changes below, but its reply is delivered on
        // the main thread afterwards, so this loading state is what the reply overrides.
        getCollectPackageList();
        vb.llList.setVisibility(View.GONE);
        vb.givFirLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.llAddPackage.setOnClickListener(this);

        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCollectPackageList();
                // The reply never ends the refresh itself, so the header always closes on this
                // 2000 ms timer.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.ll_add_package:
                popEditCollectPackage();
                break;
        }
    }
    /**
     * Plays the refresh header and fires the OnRefreshListener set in initListener, which reloads
     * the folders.
     */
    public void refresh(){
        vb.refreshLayout.autoRefresh();
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initAdapter(){
        // Starts empty; folders arrive through notifyData after the request completes.
        adapter = new CollectPackageListAdapter(this,null,false);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(CollectPackageListActivity.this));
        vb.rcyList.setAdapter(adapter);
    }

    /**
     * 添加创建收藏夹弹窗
     */
    private void popEditCollectPackage() {
        // Bottom sheet for entering the new folder; it moves above the keyboard while typing and
        // is destroyed on dismiss.
        EditCollectPackageBottomPopView popView = new EditCollectPackageBottomPopView(this,2);
        new XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(popView)
                .show();
    }
    /**
     * 获取用户收藏夹列表
     */
    public void getCollectPackageList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        apiService.getCollectPackageList().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()) //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new DefaultObserver<BasicResponse<CollectPackageBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CollectPackageBean> model) {
                        // Same acceptance test as the other list screens: a success flag plus
                        // either data or rows present.
                        if (model.isSuccess()&&(model.getData()!=null||model.getRows()!=null)) {
                            vb.llList.setVisibility(View.VISIBLE);
                            vb.givFirLoading.setVisibility(View.GONE);
                            list = model.getRows();
                            adapter.notifyData(list);
                        }else{
                            // On failure only a toast appears; on the first load the loading
                            // indicator stays visible and the list stays hidden.
                            ToastUtils.showShort(model.getMsg());
                        }
                    }
                });
    }


}
