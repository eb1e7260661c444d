/*
 * Shows the user's orders as four swipeable pages under a tab strip. Each page is an
 * OrderListFragment built with type 1 to 4, and mTitles holds the tab labels in the same order, so
 * tab i shows fragment i.
 */
package com.elvaren.community.ui.store;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.databinding.ActivityOrderListBinding;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 功能：订单列表
 */
public class OrderListActivity extends BaseActivity<ActivityOrderListBinding> {
    private OrderListFragment AllFragment = new OrderListFragment(1);
    private OrderListFragment noPayFragment = new OrderListFragment(2);
    private OrderListFragment readyUseFragment = new OrderListFragment(3);
    private OrderListFragment UsedFragment = new OrderListFragment(4);
    /**
     * The list order must match mTitles, because tab titles are matched to pages by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>(Arrays.asList(AllFragment, noPayFragment, readyUseFragment, UsedFragment));
    private String[] mTitles = {"全部", "待付款", "待使用", "已使用"};
    private ViewPagerAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("订单列表");
        initTabData();
        // A limit of 4 covers the three pages beside the current one, so each fragment stays alive
        // and does not reload when the user switches tabs.
        vb.viewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
        }
    }

    private void initTabData() {
        // The adapter is given the four prebuilt fragments, not a factory, so each tab always
        // shows the same instance.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vb.viewPager.setAdapter(adapter);
        vb.tablayout.setViewPager(vb.viewPager, mTitles);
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
}
