package com.elvaren.community.ui.care;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseImmersionFragment;
import com.elvaren.community.bean.EventBean;
import com.elvaren.community.databinding.FragmentHomeBinding;
import com.elvaren.community.ui.care.discover.CareArticleFragment;
import com.elvaren.community.ui.care.video.CareVideoFragment;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.search.SearchActivity;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class CareFragment extends BaseImmersionFragment<FragmentHomeBinding> implements View.OnClickListener {

    private ViewPagerAdapter adapter;
    private CareArticleFragment careArticleFragment = new CareArticleFragment();
    private CareVideoFragment videoFragment = new CareVideoFragment();
    /**
     * List order fixes the page indices: 0 is articles and 1 is video. mTitles and the index
     * checks below rely on this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>(Arrays.asList(careArticleFragment, videoFragment));
    private String[] mTitles = new String[]{"发现","视频"};

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        initTabData();
        // Keeps both pages retained, so neither page's view is destroyed while off screen.
        vb.viewPager.setOffscreenPageLimit(2);
    }
    public void stopVideo(){
        videoFragment.stopVideo();
    }
    @Override
    public void initListener() {
        vb.flSearch.setOnClickListener(this);
        vb.flMsg.setOnClickListener(this);

        vb.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Swipe progress from page 0 to page 1. For example, position 0 with offset 0.45
                // gives 0.45, which puts the dark icons at 1 - 0.45/0.9 = 0.5 alpha.
                float floatMsg = position+positionOffset;
                // Exclusive bounds mean resting positions leave the alphas untouched.
                if(floatMsg<1 && floatMsg>0) {
                    ImageView ivSearch = vb.ivSearch;
                    ivSearch.setAlpha(1 - (floatMsg / 0.9f));
                    vb.ivMsg.setAlpha(1 - (floatMsg / 0.9f));
                    vb.ivSearchWhite.setAlpha(floatMsg / 0.9f);
                    vb.ivMsgWhite.setAlpha(floatMsg / 0.9f);

                    // A type 2 event with a float carries swipe progress; with an int it carries
                    // the selected page (1 video, 2 articles).
                    EventBean eventBean1 = new EventBean();
                    eventBean1.setType(2);
                    eventBean1.setFloatMsg(floatMsg);
                    EventBus.getDefault().post(eventBean1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Entering video starts playback, sets the global VideoRuning flag and switches to
                // light status bar text.
                if(position==1){
                    videoFragment.startVideo();
                    App.getInstance().VideoRuning = true;
                    ImmersionBar.with(getActivity())
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.black_30)
                            .init();

                    EventBean eventBean1 = new EventBean();
                    eventBean1.setType(2);
                    eventBean1.setIntMsg(1);
                    EventBus.getDefault().post(eventBean1);
                }
                // Returning to articles clears the flag and restores dark status bar text with a
                // white navigation bar.
                if(position==0){
                    App.getInstance().VideoRuning = false;
                    ImmersionBar.with(getActivity())
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)
                            .init();
                    EventBean eventBean1 = new EventBean();
                    eventBean1.setType(2);
                    eventBean1.setIntMsg(2);
                    EventBus.getDefault().post(eventBean1);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void initData() {

    }

    public void setCountNoRead() {
        // The badge is hidden at zero or below; above 99 it reads "99+", so 150 shows "99+".
        if (App.getInstance().countMsg.getAllCount() > 0) {
            vb.flDot.setVisibility(View.VISIBLE);
            vb.tvDot.setText(App.getInstance().countMsg.getAllCount() > 99 ? "99+" : String.valueOf(App.getInstance().countMsg.getAllCount()));
        } else {
            vb.flDot.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        careArticleFragment.refresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search:
                JumpItent.jump(getActivity(), SearchActivity.class);
                break;
            case R.id.fl_msg:
                // Messages need a login; without one the login flow opens and the message page
                // does not.
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                JumpItent.jump(getActivity(), MessageActivity.class,9);
                break;
        }
    }
    /**
     * Sets the resting icon alphas directly, since the swipe listener skips exact page positions.
     * Indices other than 0 and 1 only move the pager.
     */
    public void setCurrentPage(int index){
        if(index==1){
            videoFragment.startVideo();
            vb.ivSearch.setAlpha(0f);
            vb.ivMsg.setAlpha(0f);
            vb.ivSearchWhite.setAlpha(1f);
            vb.ivMsgWhite.setAlpha(1f);
        }
        if(index==0){
            vb.ivSearch.setAlpha(1f);
            vb.ivMsg.setAlpha(1f);
            vb.ivSearchWhite.setAlpha(0f);
            vb.ivMsgWhite.setAlpha(0f);
        }
        vb.viewPager.setCurrentItem(index);
    }

    /**
     * 初始化Tab数据
     */
    private void initTabData() {
        //TabLayout
        adapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments);
        vb.viewPager.setAdapter(adapter);
        // Titles pair with mFragments by position, so both need the same length.
        vb.tablayout.setViewPager(vb.viewPager, mTitles);
    }
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The starting style matches page 0, the articles page.
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }
}
