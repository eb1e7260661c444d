/*
 * Hosts a two-page swipe pager under a tab strip, with the discover feed on page 0 and the video
 * page on page 1, plus search and message buttons. initView builds the pager adapter from the two
 * fragment fields. initListener wires the buttons and the page listener. While the user drags
 * between the pages, the dark and white icon pairs cross-fade and the progress is posted on the
 * default EventBus. When a page is selected, video playback, the App video flag, the status bar
 * and navigation bar styling, and a second EventBus post all change with it. stopVideo, refresh,
 * setCountNoRead and setCurrentPage let the host drive the pages and the unread badge.
 */
package com.elvaren.community.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseImmersionFragment;
import com.elvaren.community.bean.EventBean;
import com.elvaren.community.databinding.FragmentHomeBinding;
import com.elvaren.community.ui.home.discover.DiscoverFragment;
import com.elvaren.community.ui.home.video.HomeVideoFragment;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.search.SearchActivity;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseImmersionFragment<FragmentHomeBinding> implements View.OnClickListener {
    private DiscoverFragment discoverFragment = new DiscoverFragment();
    private HomeVideoFragment videoFragment = new HomeVideoFragment();
    /**
     * The list holds the same instances as the two fields, so stopVideo, refresh and startVideo
     * act on the fragments the pager actually shows.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>(Arrays.asList(discoverFragment,videoFragment));
    private ViewPagerAdapter adapter;
    private String[] mTitles = {"发现", "视频"};
    private int barColor;



    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        initTabData();
        // With a limit of 2 and only two pages, neither page's fragment is torn down while the
        // other is shown, so video and feed state survive swiping.
        vb.viewPager.setOffscreenPageLimit(2);
    }

    // 停止视频
    public void stopVideo() {
        videoFragment.stopVideo();
    }

    // 刷新数据
    public void refresh(){
        discoverFragment.refresh();
    }

    @Override
    public void initListener() {
        vb.flSearch.setOnClickListener(this);
        vb.flMsg.setOnClickListener(this);

        vb.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position plus offset runs from 0 to 1 only while moving between page 0 and page
                // 1, and the strict bounds skip the settled ends. For example, position 0 with
                // offset 0.45 gives f 0.45 and f1 0.5, so the dark and white icons are both at
                // half alpha.
                float f = positionOffset + position;
                if (f < 1 && f > 0) {
                    // 图标透明度渐变
                    float f1 = f / 0.9f;
                    vb.ivSearch.setAlpha(1 - f1);
                    vb.ivMsg.setAlpha(1 - f1);
                    vb.ivSearchWhite.setAlpha(f1);
                    vb.ivMsgWhite.setAlpha((f1));

                    // 通知滑动进度
                    EventBean bean = new EventBean();
                    // Type 1 with a float payload carries the raw drag progress f, not the scaled
                    // f1.
                    bean.setType(1);
                    bean.setFloatMsg(f);
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    videoFragment.startVideo();  // 开始播放视频
                    App.getInstance().VideoRuning = true;

                    // 内容色由黑色变成白色
                    ImmersionBar.with(getActivity())
                            .transparentStatusBar()
                            .statusBarDarkFont(false)
                            .navigationBarColor(R.color.black_30)//导航栏颜色
                            .init();


                    // This uses the same type 1 as the drag events but with an int payload: 1 when
                    // the video page is selected, and 2 for the discover page below.
                    EventBean bean = new EventBean();
                    bean.setType(1);
                    bean.setIntMsg(1);
                    EventBus.getDefault().post(bean);


                }
                if (position == 0) {
                    App.getInstance().VideoRuning = false;

                    // 内容色由白色变成黑色
                    ImmersionBar.with(getActivity())
                            .transparentStatusBar()
                            .statusBarDarkFont(true)
                            .navigationBarColor(R.color.white)//导航栏颜色
                            .init();

                    EventBean bean = new EventBean();
                    bean.setType(1);
                    bean.setIntMsg(2);
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCountNoRead() {
        // A count of 150 shows 99+, a count of 5 shows 5, and zero or less hides the badge.
        if (App.getInstance().countMsg.getAllCount() > 0) {
            vb.flDot.setVisibility(View.VISIBLE);
            vb.tvDot.setText(App.getInstance().countMsg.getAllCount() > 99 ? "99+" : String.valueOf(App.getInstance().countMsg.getAllCount()));
        } else {
            vb.flDot.setVisibility(View.GONE);
        }
    }

    // 切换页面并设置图标透明度
    public void setCurrentPage(int position) {
        // The alphas are set directly to the target page's end state. Positions other than 0 and 1
        // only change the page.
        if (position == 1) {
            videoFragment.startVideo();  // 开始播放视频
            vb.ivSearch.setAlpha(0);
            vb.ivMsg.setAlpha(0);
            vb.ivSearchWhite.setAlpha(1);
            vb.ivMsgWhite.setAlpha(1);
        }
        if (position == 0) {
            vb.ivSearch.setAlpha(1);
            vb.ivMsg.setAlpha(1);
            vb.ivSearchWhite.setAlpha(0);
            vb.ivMsgWhite.setAlpha(0);
        }
        vb.viewPager.setCurrentItem(position);
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_search:  // 前往搜索页
                JumpItent.jump(getActivity(), SearchActivity.class);
                break;
            case R.id.fl_msg:  // 跳转消息页

                // A logged-out user is sent to login, and the message page is not opened.
                if (!App.getInstance().isLogin){
                    App.getInstance().toLogin();
                    return;
                }

                JumpItent.jump(getActivity(), MessageActivity.class, 9);
                break;
        }
    }

    private void initTabData() {
        adapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments);
        vb.viewPager.setAdapter(adapter);
        vb.tablayout.setViewPager(vb.viewPager, mTitles);
    }

    //初始化沉浸式
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)//导航栏颜色
                .init();
    }
}
