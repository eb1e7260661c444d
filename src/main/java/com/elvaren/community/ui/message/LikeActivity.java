/*
 * Shows a paged list of like messages under the title 点赞, fetched twenty per request from the
 * message-list endpoint and rendered by MessageLikeCollectAdapter. initView sets up the adapter
 * and requests page one. Pull-to-refresh sets curPage to 1 and load-more increments it, and both
 * then call getMsgList. On the main thread a page-one reply replaces the shared list and later
 * pages append to it. A rejected reply steps curPage back so the same page is asked for again.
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

/**
 * 点赞
 */
public class LikeActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    /**
     * Starts empty; getMsgList hands it the full accumulated list after each accepted reply.
     */
    private MessageLikeCollectAdapter adapter;
    /**
     * Every row loaded so far across pages; only an accepted page-one reply clears it.
     */
    private List<MsgListItemBean> list = new ArrayList<>();
    /**
     * One-based page sent as pageNum, shared by the listeners that change it, onSuccess that reads
     * it and the failure branch that rolls it back.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("点赞");
        initAdapter();
        getMsgList();
        // Made visible after the request is started, which still precedes the reply because
        // onSuccess is delivered later on the main thread and hides it.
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
                // With curPage at 1 the next reply replaces the list and resets the no-more-data
                // footer.
                curPage = 1;
                getMsgList();
                // Closes the header after 2000 ms whatever happens; an accepted page-one reply
                // closes it earlier with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the next page is asked for; the failure branch
                // undoes this.
                curPage++;
                getMsgList();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_nav_left) {
            onBackPressed();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the header view down past the transparent status bar.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initAdapter() {
        adapter = new MessageLikeCollectAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getMsgList() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", curPage);
        paramsMap.put("pageSize", 20);
        paramsMap.put("msgType", 2);//点赞消息
        service.getMsgList(paramsMap)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成在主线程进行操作
                .subscribe(new DefaultObserver<BasicResponse<MsgListItemBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MsgListItemBean> hotIdeaBean) {
                        // Either data or rows is enough to accept the reply, so rows can still be
                        // null and each addAll checks it.
                        if (hotIdeaBean.isSuccess() && (hotIdeaBean.getData() != null || hotIdeaBean.getRows() != null)) {
                            // Page one replaces the list, so a refresh never duplicates rows
                            // already shown.
                            if (curPage == 1) {
                                // Re-enables load-more in case an earlier load reached the last
                                // page.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                if (hotIdeaBean.getRows() != null)
                                    list.addAll(hotIdeaBean.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                if (hotIdeaBean.getRows() != null)
                                    list.addAll(hotIdeaBean.getRows());
                                // The last page is detected by comparing curPage as text with
                                // totalPage, e.g. curPage 4 and totalPage "4" shows the no-more
                                // footer; otherwise the footer closes normally.
                                if (String.valueOf(curPage).equals(hotIdeaBean.getTotalPage()))
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                else
                                    vb.refreshLayout.finishLoadMore(true);
                            }
                            // Uses the accumulated list, so the empty view appears only when
                            // nothing at all is loaded.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            // Passes the entire list each time rather than only the new page.
                            adapter.notifyData(list);
                        } else {
                            // Rolls back the increment from load-more so the next attempt retries
                            // the same page, e.g. a failed page 3 returns curPage to 2 and the
                            // next load-more asks for 3 again; page 1 is never decremented.
                            if (curPage > 1)
                                curPage--;
                            ToastUtils.showShort(hotIdeaBean.getMsg());
                        }
                    }
                });
    }
}
