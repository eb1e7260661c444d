/*
 * Shows the user's coin log entries of coin type 2 under the title 关系申请通知, twenty per request, in
 * a list drawn in reverse order. There is no load-more listener: each pull-to-refresh advances
 * curPage, and getMyCoinLog appends that page, while page 1 is only fetched from initView. The
 * success callback replaces the list for page 1 and appends it otherwise. It steps curPage back
 * when the server reports failure.
 */
package com.elvaren.community.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.CoinLogAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.pay.CoinLogBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinLogMsgActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    private CoinLogAdapter adapter;
    private List<CoinLogBean> list = new ArrayList<>();
    /**
     * Next page to fetch; it increases on every refresh and is only lowered by a failed response.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("关系申请通知");
        vb.llContent.setBackgroundResource(R.color.gray_ef);
        initAdapter();
        getMyCoinLog();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing here fetches the following page rather than reloading: from page 1,
                // the first pull requests page 2 and appends its rows.
                curPage++;
                getMyCoinLog();
                // The header closes after 2000 ms; for pages above 1 the success branch calls
                // finishLoadMore instead of finishRefresh, so this delay is what ends the refresh
                // animation.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .navigationBarColor(R.color.white)     //导航栏颜色
                .init();
    }

    protected void initAdapter() {
        adapter = new CoinLogAdapter(this, null);
        // With reverse layout the item order is flipped: position 0 is the lowest row and rows
        // appended to list stack above it. scrollToPosition(0) starts the view at that first item.
        LinearLayoutMg layoutMg = new LinearLayoutMg(this);
        layoutMg.setStackFromEnd(true);
        layoutMg.setReverseLayout(true);
        vb.rcyList.setLayoutManager(layoutMg);
        vb.rcyList.setAdapter(adapter);
        vb.rcyList.scrollToPosition(0);
    }

    /**
     * LinearLayoutManager that swallows IndexOutOfBoundsException thrown during layout.
     */
    public static class LinearLayoutMg extends LinearLayoutManager {

        public LinearLayoutMg(Context context) {
            super(context);
        }

        /**
         * An IndexOutOfBoundsException during layout is printed, and the rest of that layout pass
         * is skipped instead of crashing the activity.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

    }

    public void getMyCoinLog() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        // pageNum is taken from curPage at call time, which the refresh listener has already
        // advanced.
        map.put("coinType", 2);
        apiService.getMyCoinLog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CoinLogBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<CoinLogBean> data) {
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            // Page 1 replaces list and reopens load-more; later pages append. The
                            // footer is marked finished when curPage's text equals getTotalPage(),
                            // for example page 4 with total "4".
                            if(curPage == 1){
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                if (data.getRows() != null) {
                                    list.addAll(data.getRows());
                                }
                                vb.refreshLayout.finishRefresh(true);
                            }else{
                                if (data.getRows() != null) {
                                    list.addAll(data.getRows());
                                }
                                if (String.valueOf(curPage).equals(data.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            adapter.notifyData(list);
                        } else {
                            // A failed page is undone so the next pull requests it again: curPage
                            // 3 returns to 2, and the next refresh asks for 3 once more. Page 1
                            // stays at 1.
                            if (curPage > 1) {
                                curPage--;
                            }
                            ToastUtils.showShort(data.getMsg());
                        }
                    }

                });
    }

}
