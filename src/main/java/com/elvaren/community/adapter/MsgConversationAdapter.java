/*
 * Shows a RecyclerView list of MsgConversation items for a MessageActivity, and wires each row's
 * tap and delete actions to the OpenIM conversation manager. onBindViewHolder reads everything
 * from the item's conversationInfo plus its precomputed lastMsg and notificationMsg fields, so a
 * row reflects the list's snapshot at bind time. Deleting a conversation leaves the list itself
 * untouched. On success it calls activity.updateConversation(), which is expected to hand new data
 * back through notifyData.
 */
package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.databinding.AdapterMessageItemBinding;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.utils.IM.IMBean.MsgConversation;
import com.elvaren.community.utils.TimeUtil;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.List;

public class MsgConversationAdapter extends RecyclerView.Adapter<MsgConversationAdapter.MsgConversationAdapterViewHolder> {
    /**
     * Used for Glide loads, for navigation to ChatActivity and for the updateConversation()
     * callback after a delete.
     */
    private MessageActivity activity;
    /**
     * Replaced wholesale by notifyData; getItemCount treats null as an empty list.
     */
    private List<MsgConversation> data;

    public MsgConversationAdapter(MessageActivity activity, List<MsgConversation> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MsgConversationAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageItemBinding binding = AdapterMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MsgConversationAdapterViewHolder(binding);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(MsgConversationAdapterViewHolder holder, int position) {
        // The click listeners below capture this item, so each one acts on the conversation bound
        // to the row at bind time; rebinding a recycled holder installs new listeners.
        MsgConversation msgConversation = data.get(position);
        holder.binding.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除@标识
                OpenIMClient.getInstance().conversationManager.resetConversationGroupAtType(null, msgConversation.conversationInfo.getConversationID());
                // Extras depend on conversation type and group-at type. A type-1 conversation gets
                // name, userID and conversationID, and a groupAtType of 4 adds the notice and
                // writes the same show name again.
                Bundle bundle = new Bundle();
                if (msgConversation.conversationInfo.getConversationType() == 4) {
                    bundle.putSerializable("name", msgConversation.conversationInfo.getShowName());
                    bundle.putSerializable("conversationID", msgConversation.conversationInfo.getConversationID());
                    return;
                }
                if (msgConversation.conversationInfo.getConversationType() == 1) {
                    bundle.putSerializable("name", msgConversation.conversationInfo.getShowName());
                    bundle.putSerializable("userID", msgConversation.conversationInfo.getUserID());
                    bundle.putSerializable("conversationID", msgConversation.conversationInfo.getConversationID());
                }
                //群公告消息
                if (msgConversation.conversationInfo.getGroupAtType() == 4) {
                    bundle.putSerializable("name", msgConversation.conversationInfo.getShowName());
                    bundle.putSerializable("notice", msgConversation.notificationMsg);
                }
                // A conversation that is neither type 1 nor has groupAtType 4 reaches this jump
                // with an empty bundle.
                JumpItent.jump(activity, ChatActivity.class, bundle, 1);
            }
        });
        holder.binding.btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row stays on screen until onSuccess asks the activity to refresh the list.
                OpenIMClient.getInstance().conversationManager.deleteConversationAndDeleteAllMsg(new OnBase<String>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(String data) {
                        activity.updateConversation();
                    }
                }, msgConversation.conversationInfo.getConversationID());
            }
        });

        // Only type 1 loads the conversation's face URL; every other type shows the placeholder
        // image, which is also shown while the type-1 image loads.
        boolean isGroupChat = !(msgConversation.conversationInfo.getConversationType() == 1);
        Glide.with(activity).load(isGroupChat ? R.mipmap.profilephoto_placeholder : msgConversation.conversationInfo.getFaceURL())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(holder.binding.ciMsgUserImg);
        holder.binding.tvMsgUserName.setText(msgConversation.conversationInfo.getShowName());
        //判断框上面是否显示
        if (msgConversation.conversationInfo.getRecvMsgOpt() != 0) {
            // With a non-zero receive option only the dot's visibility follows the unread count,
            // and tvDotMsg is not set.
            holder.binding.flDotMsg.setVisibility(msgConversation.conversationInfo.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Example: 3 unread shows the dot with "3"; 0 hides the dot, and the text is still set
            // to "0".
            int count = msgConversation.conversationInfo.getUnreadCount();
            holder.binding.flDotMsg.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            holder.binding.tvDotMsg.setText(String.valueOf(count));
        }
        holder.binding.tvMsgTime.setText(TimeUtil.getTimeString(msgConversation.conversationInfo.getLatestMsgSendTime()));
        CharSequence text = msgConversation.lastMsg;
        holder.binding.tvMsgDetail.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return data == null ? 0 : data.size();
    }

    /**
     * 刷新数据
     */
    public void notifyData(List<MsgConversation> list) {
        // The reference is swapped, not copied, and notifyDataSetChanged rebinds every visible
        // row.
        this.data = list;
        this.notifyDataSetChanged();
    }


    /**
     * Keeps the inflated binding so onBindViewHolder can reach the row views directly.
     */
    static class MsgConversationAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterMessageItemBinding binding;

        public MsgConversationAdapterViewHolder(AdapterMessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
