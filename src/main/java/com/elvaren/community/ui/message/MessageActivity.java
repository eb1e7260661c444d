package com.elvaren.community.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.MessageListAdapter;
import com.elvaren.community.adapter.MsgConversationAdapter;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.bean.msg.MsgNoReadBean;
import com.elvaren.community.databinding.ActivityMessageBinding;
import com.elvaren.community.manager.MsgCountManager;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.IM.IMBean.MsgConversation;
import com.elvaren.community.utils.IM.IMEvent;
import com.elvaren.community.widget.HTRefreshHeader;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message centre: the four interaction entries with their unread counts, the private chats (OpenIM
 * conversations) and the system messages. Entries, chats and requests are opened for result
 * (request 1), so the counts are reloaded on the way back.
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding> implements View.OnClickListener, OnAdvanceMsgListener {
    private MsgConversationAdapter conversationAdapter;
    private MessageListAdapter messageListAdapter;
    private List<MsgConversation> conversations = new ArrayList<>();
    private List<MsgListItemBean> msgList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("消息");
        vb.headView.tvRight.setVisibility(View.VISIBLE);
        vb.headView.tvRight.setText("清空");
        conversationAdapter = new MsgConversationAdapter(this, conversations);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(conversationAdapter);
        messageListAdapter = new MessageListAdapter(this, msgList);
        vb.rcyListMsg.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyListMsg.setAdapter(messageListAdapter);
        IMEvent.getInstance().addAdvanceMsgListener(this);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.headView.tvRight.setOnClickListener(this);
        vb.llCare.setOnClickListener(this);
        vb.llLike.setOnClickListener(this);
        vb.llComment.setOnClickListener(this);
        vb.llCollect.setOnClickListener(this);
        vb.refreshLayout.setRefreshHeader(new HTRefreshHeader(this));
        vb.refreshLayout.setEnableLoadMore(false);
        vb.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
            refreshLayout.finishRefresh(2000);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_nav_left) {
            onBackPressed();
        } else if (id == R.id.tv_right) {
            new XPopup.Builder(this)
                    .asConfirm("清空消息", "是否清空系统消息", "取消", "清空", this::removeMsg, () -> {
                    }, false)
                    .show();
        } else if (id == R.id.ll_care) {
            JumpItent.jump(this, CareMsgActivity.class, 1);
        } else if (id == R.id.ll_like) {
            JumpItent.jump(this, LikeActivity.class, 1);
        } else if (id == R.id.ll_comment) {
            JumpItent.jump(this, CommentActivity.class, 1);
        } else if (id == R.id.ll_collect) {
            JumpItent.jump(this, CollectActivity.class, 1);
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from an entry, a chat or the request list: what was read there is no longer unread.
        refresh();
        MsgCountManager.getInstance().sendChange();
    }

    @Override
    protected void onDestroy() {
        IMEvent.getInstance().removeAdvanceMsgListener(this);
        super.onDestroy();
    }

    private void refresh() {
        getCountNoRead();
        getMsg5List();
        updateConversation();
    }

    public void getCountNoRead() {
        RetrofitHelper.getApiService().getCountNoRead()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgNoReadBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MsgNoReadBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            MsgNoReadBean count = response.getData();
                            setDot(vb.flDotCare, vb.tvDotCare, count.getCareCount());
                            setDot(vb.flDotLike, vb.tvDotLike, count.getLikeCount());
                            setDot(vb.flDotComment, vb.tvDotComment, count.getCommentCount());
                            setDot(vb.flDotCollect, vb.tvDotCollect, count.getCollectCount());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    private void setDot(FrameLayout dot, TextView text, int count) {
        dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        text.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * The latest system message of each kind (relation requests).
     */
    public void getMsg5List() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 20);
        RetrofitHelper.getApiService().getMsg5List(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgListItemBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MsgListItemBean> response) {
                        if (response.isSuccess() && response.getRows() != null) {
                            msgList.clear();
                            msgList.addAll(response.getRows());
                            messageListAdapter.notifyData(msgList);
                            vb.refreshLayout.finishRefresh(true);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the system messages, then reloads the list and the counts.
     */
    private void removeMsg() {
        RetrofitHelper.getApiService().removeMsg()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        ToastUtils.showShort(response.getMsg());
                        if (response.isSuccess()) {
                            getMsg5List();
                            MsgCountManager.getInstance().sendChange();
                        }
                    }
                });
    }

    /**
     * Reloads the private chats, newest first, each with a preview of its latest message.
     */
    public void updateConversation() {
        OpenIMClient.getInstance().conversationManager.getAllConversationList(new OnBase<List<ConversationInfo>>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(List<ConversationInfo> data) {
                List<MsgConversation> list = new ArrayList<>();
                for (ConversationInfo info : data) {
                    MsgConversation row = new MsgConversation();
                    row.conversationInfo = info;
                    list.add(row);
                    loadLastMsg(row);
                }
                conversations = list;
                conversationAdapter.notifyData(conversations);
            }
        });
    }

    private void loadLastMsg(MsgConversation row) {
        OpenIMClient.getInstance().messageManager.getAdvancedHistoryMessageList(new OnBase<AdvancedMessage>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(AdvancedMessage data) {
                List<Message> messages = data.getMessageList();
                if (messages.isEmpty()) return;
                row.lastMsg = preview(messages.get(messages.size() - 1));
                int index = conversations.indexOf(row);
                if (index >= 0) conversationAdapter.notifyItemChanged(index);
            }
        }, row.conversationInfo.getConversationID(), new Message(), 1);
    }

    private static CharSequence preview(Message msg) {
        switch (msg.getContentType()) {
            case 101:
                return msg.getTextElem().getContent();
            case 102:
                return "[图片]";
            case 103:
                return "[语音]";
            case 104:
                return "[视频]";
            case 110:
                return "[分享]";
            default:
                return "";
        }
    }

    // New private messages reload the chats; the other IM events change nothing shown here.
    @Override
    public void onRecvNewMessage(Message msg) {
        updateConversation();
    }

    @Override
    public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
    }

    @Override
    public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
    }

    @Override
    public void onRecvMessageRevokedV2(RevokedInfo info) {
    }

    @Override
    public void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> list) {
    }

    @Override
    public void onRecvMessageExtensionsDeleted(String msgID, List<String> list) {
    }

    @Override
    public void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> list) {
    }

    @Override
    public void onMsgDeleted(Message message) {
    }

    @Override
    public void onRecvOfflineNewMessage(List<Message> msg) {
    }
}
