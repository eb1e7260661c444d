/*
 * Shows the paged list of message type 1 under the title 新增关注, twenty items per request. curPage
 * is the shared state: pull-to-refresh resets it to 1, and load-more increments it. getMsgList
 * sends its current value and reads it again when the response arrives, to decide between
 * replacing and appending list. The refresh layout's footer state, the empty view and the
 * first-load spinner are all updated from that single success callback.
 */
package com.elvaren.community.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.MessageCareAdapter;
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

public class CareMsgActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {
    private MessageCareAdapter adapter;
    private List<MsgListItemBean> list = new ArrayList<>();
    /**
     * Page last requested; it starts at 1 so the first call replaces the list.
     */
    private int curPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("新增关注");
        initAdapter();
        getMsgList();
        // The first-load spinner is hidden only in the success branch of getMsgList; when the
        // server reports failure it stays visible.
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
                // Resetting to 1 makes onSuccess clear list and reset the no-more-data footer
                // instead of appending.
                curPage = 1;
                getMsgList();
                // Closes the header after 2000 ms whatever the request does; a successful page-1
                // response also closes it through finishRefresh(true).
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request and stepped back if it fails.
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
        // Starts with no data; rows arrive later through notifyData.
        adapter = new MessageCareAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(CareMsgActivity.this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getMsgList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // pageNum is read from curPage at call time, so callers must set curPage before calling.
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        map.put("msgType", 1);
        apiService.getMsgList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgListItemBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<MsgListItemBean> data) {
                        // A response counts as usable when it is successful and has either data or
                        // rows; with data but no rows, page 1 still clears list and the empty view
                        // appears.
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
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
                                // The end is detected by comparing curPage's decimal text with
                                // getTotalPage(): page 3 with total "3" disables further
                                // load-more, while page 2 of "3" just closes the footer.
                                if (String.valueOf(curPage).equals(data.getTotalPage())) {
                                    vb.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    vb.refreshLayout.finishLoadMore(true);
                                }
                            }
                            // The empty view is shown for an empty list and hidden once the list
                            // has items.
                            if (list.size() <= 0) {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            } else {
                                vb.llNothing.setVisibility(View.GONE);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            // list is passed after every usable page, including an empty one.
                            adapter.notifyData(list);
                        } else {
                            // Keeps curPage at least 1: from page 3 a failure returns it to 2,
                            // while a failed refresh stays at 1.
                            if (curPage > 1) {
                                curPage--;
                            }
                            ToastUtils.showShort(data.getMsg());
                        }

                    }

                });
    }
}
