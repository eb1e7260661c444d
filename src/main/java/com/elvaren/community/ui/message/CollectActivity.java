/*
 * Shows the paged list of message type 4 under the title 收藏, twenty items per request, with
 * pull-to-refresh for page 1 and load-more for the next page. curPage records only pages that
 * actually arrived. getMsgList captures the page it was asked for, and onSuccess writes it back
 * only for a usable response. The same callback replaces or appends list, updates the refresh
 * footer, toggles the empty view and hides the first-load spinner.
 */
package com.elvaren.community.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.MessageLikeCollectAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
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

public class CollectActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    private MessageLikeCollectAdapter adapter;
    private List<MsgListItemBean> list = new ArrayList<>();
    /**
     * Last page successfully loaded, or 1 before any load; load-more requests curPage + 1.
     */
    private int curPage = 1;


    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("收藏");
        initAdapter();
        getMsgList();
        // Stays visible until a usable response arrives; the failure branch only shows a toast.
        vb.givFirLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sets curPage to 1 before the call, so the captured page is 1 and the
                // success branch replaces list.
                curPage = 1;
                getMsgList();
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced only while the request is built; onSuccess keeps it once the page arrives.
                curPage++;
                getMsgList();
                // Restored right after the request is built. With curPage 2, the request goes out
                // for page 3, curPage is back to 2 here, and it becomes 3 only if onSuccess
                // accepts the response.
                curPage--;
                refreshLayout.finishLoadMore(2000);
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
        // Created empty; rows are supplied through notifyData.
        adapter = new MessageLikeCollectAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(CollectActivity.this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getMsgList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        // Captures the requested page because curPage is restored by load-more, or reset by a
        // refresh, before the response arrives.
        final int page = curPage;
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        map.put("msgType", 4);
        apiService.getMsgList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgListItemBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<MsgListItemBean> data) {
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            // Committing the captured page here means a failed load-more needs no
                            // rollback, since curPage was never left advanced.
                            curPage = page;
                            if(curPage == 1){
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                if (data.getRows() != null) list.addAll(data.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            }else{
                                if (data.getRows() != null) list.addAll(data.getRows());
                                // End of data is found by text comparison: page 5 against
                                // getTotalPage() "5" disables load-more, and any other value just
                                // closes the footer.
                                if (String.valueOf(curPage).equals(data.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }

                            // Shown only when nothing has been collected at all, hidden
                            // otherwise.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            // Called after every usable page, with list reflecting the replace or
                            // append above.
                            adapter.notifyData(list);
                        } else {
                            // curPage was already restored by the load-more listener, so only the
                            // server message is shown.
                            ToastUtils.showShort(data.getMsg());
                        }

                    }

                });
    }
}
