/*
 * Shows the users someone follows as a paged list with pull-to-refresh and load-more. initView
 * reads the target user ID from the intent and decides whether it is the signed-in user's own
 * list. That flag picks the title and the endpoint: getCareUserList for the signed-in user,
 * getOtherCareUserList for anyone else. The refresh and load-more listeners set curPage and
 * dispatch on the same flag. Both handlers share careUserList and curPage and follow the same
 * logic: replace the list on page 1, append on later pages.
 */
package com.elvaren.community.ui.mine.fans;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.FansListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaresActivity extends BaseActivity<ActivityMessageMoreBinding>  implements  View.OnClickListener{

    private FansListAdapter adapter;
    /**
     * 1-based page read by both handlers to choose between replace and append, so the listeners
     * change it before calling.
     */
    private int curPage = 1;
    /**
     * Shared by both endpoints; page-1 replies clear it, and later pages add to it.
     */
    private List<CareUserBean> careUserList = new ArrayList<>();
    private String userId ;
    /**
     * True only when signed in and userId equals the signed-in user's ID; otherwise the other-user
     * endpoint is used, including when nobody is signed in.
     */
    private boolean isMyOwnPage = false;
    @Override
    protected void initData() {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        // Stays visible until the first successful reply from either endpoint hides it.
        vb.givFirLoading.setVisibility(View.VISIBLE);
        userId = (String) getIntent().getExtras().getSerializable("userId");

        if (App.getInstance().isLogin){
            // The signed-in user's ID is read only when isLogin is set, so a signed-out viewer
            // always takes the other-user path.
            isMyOwnPage =  userId.equals(App.getInstance().userBean.getUserInfo().getId());

        }

        if (isMyOwnPage) {
            vb.headView.tvTitle.setText("我的关注");
            // The own-list request sends only the paging fields, with no userId.
            getCareUserList();
        }else{
            getOtherCareUserList();
            vb.headView.tvTitle.setText("他的关注");
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered in initListener; any other view ID falls through with
        // no effect.
        switch (v.getId()){
            case R.id.ib_nav_left:
                onBackPressed();
                break;
        }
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
        adapter = new FansListAdapter(this,null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(CaresActivity.this));
        vb.rcyList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb. refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset so the reply replaces careUserList instead of appending to it.
                curPage = 1;

                if (isMyOwnPage){
                    getCareUserList();
                }else {
                    getOtherCareUserList();
                }
                // Closes the header after 2000 ms as a fallback; a successful reply closes it
                // earlier.
                refreshLayout.finishRefresh(2000);
            }
        });
        // 上拉加载
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before dispatch; a failed reply steps it back by one.
                curPage++;
                if (isMyOwnPage){
                    getCareUserList();
                }else {
                    getOtherCareUserList();
                }
                // Unless a successful reply ends the footer first, it closes after 2000 ms; a
                // failed reply does not end it, so this timer does.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }


    public void getCareUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum",curPage);
        map.put("pageSize",20);
        apiService.getMyFollowUser(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()) //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> model) {
                        if (model.isSuccess()&&(model.getData()!=null||model.getRows()!=null)) {

                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                // Rows are added as they come, with no unwrapping step.
                                careUserList.addAll(model.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {

                                careUserList.addAll(model.getRows());
                                // totalPage is a string: with curPage 2 and totalPage "2" the
                                // footer shows no more data.
                                if (String.valueOf(curPage).equals(model.getTotalPage())){
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            if (careUserList.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }else{
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            // Hides the first-load indicator on any successful page, including an
                            // empty one.
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(careUserList);
                            // Stores the number of follows loaded so far, not a server total:
                            // after two full pages of 20 it is 40.
                            App.getInstance().userBean.setCountFollowNum(careUserList.size());

                        }else{
                            // A failed load-more rolls curPage back so the next attempt asks for
                            // the same page; page 1 never drops below 1.
                            if (curPage > 1) curPage--;
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(model.getMsg());
                        }
                    }
                });
    }

    public void getOtherCareUserList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The request carries userId and the page; the handler also reads curPage to choose between
        // replacing and appending.
        map.put("userId",userId);
        map.put("pageNum",curPage);
        map.put("pageSize",20);

        apiService.getOtherFollowUser(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()) //子线程访问网络
                .observeOn(AndroidSchedulers.mainThread())  //回调到主线程
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> model) {
                        // Same acceptance test as getCareUserList: a success flag plus either data
                        // or rows present.
                        if (model.isSuccess()&&(model.getData()!=null||model.getRows()!=null)) {

                            if (curPage == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                careUserList.addAll(model.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {

                                careUserList.addAll(model.getRows());
                                if (String.valueOf(curPage).equals(model.getTotalPage())){
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                }else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            if (careUserList.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }else{
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            adapter.notifyData(careUserList);
                            // Another user's list leaves the signed-in user's follow count alone.

                        }else{
                            // On failure the existing list stays on screen; only curPage and the
                            // refresh header change.
                            if (curPage > 1) curPage--;
                            vb.refreshLayout.finishRefresh(false);
                            showSnake(model.getMsg());
                        }
                    }
                });
    }
}
