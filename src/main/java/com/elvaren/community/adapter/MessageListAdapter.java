package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.databinding.AdapterMessageItemBinding;
import com.elvaren.community.ui.message.RequestRelationListActivity;
import com.elvaren.community.utils.NumberFormatTool;

import java.text.ParseException;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageListAdapterViewHolder> {
    private List<MsgListItemBean> data;
    private BaseActivity activity;

    public MessageListAdapter(BaseActivity activity, List<MsgListItemBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public MessageListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageItemBinding binding = AdapterMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageListAdapterViewHolder(binding);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(MessageListAdapterViewHolder holder, int position) {

        MsgListItemBean bean = data.get(position);
        try {
            holder.binding.tvMsgTime.setText(NumberFormatTool.DateFormat(bean.getCreateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (bean.getIsDelete() == 1){
            holder.binding.swipeMenuLayout.setVisibility(View.GONE);
        }
        holder.binding.btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.binding.swipeMenuLayout.setVisibility(View.GONE);
            }
        });
        switch (bean.getOtherType()) {
            case "1":
                holder.binding.llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpItent.jump(activity, RequestRelationListActivity.class, 1);
                    }
                });
                holder.binding.ciMsgUserImg.setImageResource(R.mipmap.msg_relation);
                holder.binding.tvMsgUserName.setText("关系申请通知");
                break;
        }
        holder.binding.tvMsgDetail.setText(bean.getDetails());
        if (bean.getIsRead().equals("0")) {
            holder.binding.flDotMsg.setVisibility(View.VISIBLE);
            holder.binding.tvDotMsg.setText(String.valueOf(bean.getCountIsRead()));
        }
        if (bean.getIsRead().equals("1")) {
            holder.binding.flDotMsg.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 刷新数据
     */
    public void notifyData(List<MsgListItemBean> list) {
        this.data = list;
        this.notifyDataSetChanged();
    }


    static class MessageListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterMessageItemBinding binding;

        public MessageListAdapterViewHolder(AdapterMessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
