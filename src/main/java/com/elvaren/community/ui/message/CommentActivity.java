/*
 * Shows a paged list of type-0 messages under the title 评论回复, fetched twenty per request from the
 * message-list endpoint and rendered by MessageCommentAdapter. initView builds the adapter and
 * requests page one. Pull-to-refresh resets curPage to 1 and load-more increments it, and both
 * then call getMsgList. The reply arrives on the main thread, where a page-one reply replaces the
 * shared list and a later page appends to it, and the whole list is then handed to the adapter.
 */
package com.elvaren.community.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.MessageCommentAdapter;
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
 * 评论回复
 */
public class CommentActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    /**
     * Created with no data; it only receives rows when getMsgList passes it the accumulated list
     * after an accepted reply.
     */
    private MessageCommentAdapter adapter;
    /**
     * Rows from every page loaded so far, in request order; cleared only when a page-one reply is
     * accepted.
     */
    private List<MsgListItemBean> list = new ArrayList<>();
    /**
     * One-based page number sent as pageNum; the listeners change it before each request and
     * onSuccess reads it to choose between replacing and appending.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("评论回复");
        initAdapter();
        getMsgList();
        // Shown after the request starts but still before any reply, because observeOn(mainThread)
        // delivers onSuccess later on the main thread, where it is hidden again.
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
                // Going back to 1 makes onSuccess clear the list and re-enable load-more instead
                // of appending.
                curPage = 1;
                getMsgList();
                // Closes the header after a 2000 ms delay whatever the reply; an accepted page-one
                // reply closes it sooner with finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so pageNum names the next page, e.g. 2 after the
                // first twenty rows.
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
        // titleBar offsets the header view so it sits below the transparent status bar instead of
        // under it.
        ImmersionBar.with(this)
                .titleBar(vb.headView.flNav)
                .keyboardEnable(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    protected void initAdapter() {
        adapter = new MessageCommentAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getMsgList() {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> paramsMap = new HashMap<>();
        // pageNum and pageSize of 20 select the slice, and msgType 0 selects which messages this
        // screen lists.
        paramsMap.put("pageNum", curPage);
        paramsMap.put("pageSize", 20);
        paramsMap.put("msgType", 0);
        service.getMsgList(paramsMap)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成在主线程进行操作
                .subscribe(new DefaultObserver<BasicResponse<MsgListItemBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MsgListItemBean> hotIdeaBean) {
                        // Accepts the reply when either data or rows is present, so rows may still
                        // be null here and each addAll is guarded.
                        if (hotIdeaBean.isSuccess() && (hotIdeaBean.getData() != null || hotIdeaBean.getRows() != null)) {
                            if (curPage == 1) {
                                // Clears any earlier no-more-data state so load-more works again
                                // after a refresh.
                                vb.refreshLayout.resetNoMoreData();
                                list.clear();
                                if (hotIdeaBean.getRows() != null)
                                    list.addAll(hotIdeaBean.getRows());
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                if (hotIdeaBean.getRows() != null)
                                    list.addAll(hotIdeaBean.getRows());
                                // Ends paging when curPage as text equals totalPage, e.g. curPage
                                // 3 with totalPage "3" shows the no-more footer; otherwise the
                                // footer just closes.
                                if (String.valueOf(curPage).equals(hotIdeaBean.getTotalPage()))
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                else
                                    vb.refreshLayout.finishLoadMore(true);
                            }
                            // Tests the accumulated list, not this page, so an empty later page
                            // never brings back the empty view over loaded rows.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            // The adapter always receives the whole list, not only the rows just
                            // added.
                            adapter.notifyData(list);
                        } else {
                            // A rejected reply leaves the list, empty view and loading indicator
                            // unchanged and shows the server's message.
                            ToastUtils.showShort(hotIdeaBean.getMsg());
                        }
                    }
                });
    }
}
