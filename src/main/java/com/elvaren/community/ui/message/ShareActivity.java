/*
 * Forwards a share payload to a friend picked from a paged friend list. initView reads a JSON
 * string extra into shareBean and starts loading page 1. The pull-to-refresh and load-more
 * listeners reload or append pages through getMyFriendsList, which keeps curPage, careUserList and
 * the footer state in step. share looks up the conversation with a user and either hands it to a
 * caller-supplied listener or builds a custom message from shareBean and passes it to sendMsg.
 * sendMsg closes the activity on both success and failure, so the screen ends with the first send
 * result.
 */
package com.elvaren.community.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.R;
import com.elvaren.community.adapter.FriendListAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.ActivityMessageMoreBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.GsonHel;
import com.elvaren.community.utils.IM.IMBean.MsgExpand;
import com.elvaren.community.utils.IM.IMUtil;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享--可到朋友发送消息
 */
public class ShareActivity extends BaseActivity<ActivityMessageMoreBinding> implements View.OnClickListener {

    /**
     * Receives careUserList after each successful page; the constant 2 is passed through as the
     * adapter's third argument.
     */
    private FriendListAdapter adapter;
    /**
     * Page that the next request asks for: refresh sets it to 1, load-more increments it first,
     * and a failed load-more rolls it back.
     */
    private int curPage = 1;
    /**
     * Every row loaded so far across pages, in arrival order; it is cleared only when a page-1
     * request succeeds.
     */
    private List<CareUserBean> careUserList = new ArrayList<>();
    /**
     * Parsed from the intent in initView and serialized again by share when it builds the outgoing
     * message.
     */
    private ShareBean shareBean;

    @Override
    protected void initView(Bundle bundle) {
        vb.headView.tvTitle.setText("转发");
        vb.givFirLoading.setVisibility(View.VISIBLE);
        initAdapter();
        // The request is asynchronous and its result is applied on the main thread later, so it
        // does not depend on shareBean being parsed first.
        getMyFriendsList();
        // Expects the launching intent to carry a "shareBean" extra holding a JSON string; any
        // other extra type fails this cast.
        String shareBeanStr = (String) getIntent().getExtras().getSerializable("shareBean");
        shareBean = JSON.parseObject(shareBeanStr, ShareBean.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);

        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                curPage = 1;
                getMyFriendsList();
                // The 2000 ms delay is a fallback that closes the header even if no response
                // arrives; a successful page-1 response finishes it earlier.
                refreshLayout.finishRefresh(2000);
            }
        });
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                curPage++;
                getMyFriendsList();
                // Same fallback for the footer; the response handler finishes it with the real
                // outcome when it arrives first.
                refreshLayout.finishLoadMore(2000);
            }
        });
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
        ImmersionBar.with(this).titleBar(vb.headView.flNav)
                .keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    protected void initAdapter() {
        adapter = new FriendListAdapter(this, null, 2);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
    }

    public void getMyFriendsList() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // Captures the requested page so the callback can tell whether curPage has moved on while
        // the request was in flight.
        final int page = curPage;
        params.put("pageNum", page);
        params.put("pageSize", 20);
        apiService.getMyFriends(params).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CareUserBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CareUserBean> formBasicResponse) {
                        // Drops stale load-more results: if page 3 was requested and a refresh set
                        // curPage back to 1 before it answered, the page-3 rows are ignored.
                        // Page-1 responses are always applied.
                        if (page > 1 && page != curPage) {
                            return;
                        }
                        // Either data or rows may satisfy this check, so rows can still be null
                        // below and are checked before each addAll.
                        if (formBasicResponse.isSuccess() && (formBasicResponse.getData() != null || formBasicResponse.getRows() != null)) {

                            // Page 1 replaces the list and clears any earlier no-more-data flag so
                            // load-more works again after a refresh.
                            if (page == 1) {
                                vb.refreshLayout.resetNoMoreData();
                                careUserList.clear();
                                if (formBasicResponse.getRows() != null) {
                                    careUserList.addAll(formBasicResponse.getRows());
                                }
                                vb.refreshLayout.finishRefresh(true);
                            } else {
                                if (formBasicResponse.getRows() != null) {
                                    careUserList.addAll(formBasicResponse.getRows());
                                }
                            }
                            // totalPage is compared as a number. For example, page 3 with a
                            // totalPage of "3" or less makes the footer show that no more data
                            // exists. Page 1 is checked too, so a single-page result sets the
                            // no-more-data state.
                            if (formBasicResponse.isLastPage(page)) {
                                vb.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else if (page > 1) {
                                vb.refreshLayout.finishLoadMore(true);
                            }

                            vb.givFirLoading.setVisibility(View.GONE);
                            if (careUserList.size() > 0) {
                                vb.llNothing.setVisibility(View.GONE);
                            } else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            // Passes the same list object each time; the adapter sees every page
                            // appended so far.
                            adapter.notifyData(careUserList);
                            // Stores the number of rows loaded, not a server total: after two full
                            // pages of 20 this is 40.
                            App.getInstance().userBean.setCountFollowNum(careUserList.size());
                        } else {
                            // On failure a load-more for page 3 resets curPage to 2, so the next
                            // pull asks for page 3 again; a failed page 1 only ends the refresh.
                            if (page > 1) {
                                curPage = page - 1;
                                vb.refreshLayout.finishLoadMore(false);
                            } else {
                                vb.refreshLayout.finishRefresh(false);
                            }
                            vb.givFirLoading.setVisibility(View.GONE);
                            showSnake(formBasicResponse.getMsg());
                        }
                    }

                });
    }

    /**
     * Shows the loader, then fetches the conversation for userID with session type 1. With a
     * listener the loader stays visible and the listener gets the conversation; with null the
     * share message is built and sent. On lookup error only the loader is hidden.
     */
    public void share(IMUtil.OnSuccessListener<ConversationInfo> OnSuccessListener, String userID) {
        vb.givFirLoading.setVisibility(View.VISIBLE);

        //获取具体的会话信息
        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int code, String error) {
                vb.givFirLoading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ConversationInfo data) {
                if (OnSuccessListener != null) {
                    OnSuccessListener.onSuccess(data);
                } else {
                    // The message body is shareBean serialized back to JSON, so its content
                    // matches the extra the activity was opened with.
                    String shareContent = GsonHel.toJson(shareBean);
                    Message message = OpenIMClient.getInstance().messageManager.createCustomMessage("", shareContent, "分享");
                    //发送消息
                    sendMsg(message, userID);
                }
            }
        }, userID, 1);
    }

    /**
     * Sends message to recvID with an empty group id and a default OfflinePushInfo.
     */
    public void sendMsg(Message message, String recvID) {
        message.setStatus(1);
        MsgExpand ext = (MsgExpand) message.getExt();

        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        // Both callbacks toast, hide the loader and finish the activity, so the user always leaves
        // this screen after one attempt.
        OpenIMClient.getInstance().messageManager.sendMessage(new OnMsgSendCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils.showShort("分享失败");
                vb.givFirLoading.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onSuccess(Message data) {
                ToastUtils.showShort("分享成功");
                vb.givFirLoading.setVisibility(View.GONE);
                finish();
            }

            // Progress is not shown; the loader stays visible until success or error.
            @Override
            public void onProgress(long progress) {
            }
        }, message, recvID, "", offlinePushInfo);
    }
}
