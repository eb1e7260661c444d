/*
 * Binds follow notifications into a RecyclerView list: each row shows a user's avatar, name and
 * time, plus one of four follow buttons chosen by the item's isFollow value. Tapping a button
 * calls careUser. careUser posts the follow request on an IO thread, then on the main thread swaps
 * the visible button, updates isFollow on the same item object and reports the new value to
 * CareManager. The activity and list passed in are held by reference, and notifyData replaces the
 * list and redraws every row. Tapping an avatar opens OwnPageActivity with the row's id as
 * "userId".
 */
package com.elvaren.community.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.databinding.AdapterMessageCareItemBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注适配器
 */
public class MessageCareAdapter extends RecyclerView.Adapter<MessageCareAdapter.MessageCareAdapterViewHolder> {

    /**
     * Used as the Glide context and as the starting point for every screen jump from a row.
     */
    private BaseActivity activity;
    /**
     * May be null, in which case getItemCount reports zero rows. careUser changes items in place
     * after a successful request, so a later rebind shows the updated state.
     */
    private List<MsgListItemBean> data;

    public MessageCareAdapter(BaseActivity activity, List<MsgListItemBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MessageCareAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageCareItemBinding binding = AdapterMessageCareItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageCareAdapter.MessageCareAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageCareAdapterViewHolder holder, int position) {
        MsgListItemBean item = data.get(position);
        holder.binding.tvUserName.setText(item.getUsername());
        holder.binding.tvTime.setText(item.getCreateTime());
        Glide.with(activity).load(item.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciUserImg);
        holder.binding.ciUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This list uses item.getId() as the user id, both here and as followUserId in
                // careUser.
                bundle.putSerializable("userId", item.getId());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });

        //查看关注状态 0:未关注 1：已加关注 2：他人关注状态，你没关注 3：他人关注状态，你已加关注
        holder.binding.tvAddCare.setVisibility(View.GONE);
        // All four buttons are hidden first because holders are recycled. The switch below then
        // shows exactly one, so a reused row never keeps the previous user's button.
        holder.binding.tvCared.setVisibility(View.GONE);
        holder.binding.tvCareEachother.setVisibility(View.GONE);
        holder.binding.tvCareBack.setVisibility(View.GONE);

        // Buttons map to request values: add-follow and follow-back send "0", while
        // already-followed and mutual send "1". The visible button flips only after the server
        // reports success.
        holder.binding.tvAddCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(item.getId(), "0", item, holder);
            }
        });
        holder.binding.tvCared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(item.getId(), "1", item, holder);
            }
        });
        holder.binding.tvCareEachother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(item.getId(), "1", item, holder);
            }
        });
        holder.binding.tvCareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(item.getId(), "0", item, holder);
            }
        });
        // Any isFollow outside 0 to 3 falls back to the add-follow button. For example, a value of
        // 5 shows tvAddCare.
        switch (item.getIsFollow()) {
            case 0:
                holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.binding.tvCared.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                break;
            default:
                holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Swaps the list reference rather than copying it, then rebinds every row from each item's
     * current isFollow.
     */
    public void notifyData(List<MsgListItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Sends isFollow=message and followUserId=userId to addFollow. The request runs on RxJava's IO
     * scheduler, and the result is handled on the Android main thread so views can be touched. On
     * success, the switch reads the item's current isFollow, shows the matching opposite button
     * and stores the toggled value: 0 becomes 1, 1 becomes 0, 2 becomes 3 and 3 becomes 2. On
     * failure, the server message is shown as a short toast and neither the item nor the views
     * change.
     */
    public void careUser(String userId, String message, MsgListItemBean item, MessageCareAdapter.MessageCareAdapterViewHolder holder) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("isFollow", message);
        params.put("followUserId", userId);
        apiService
                .addFollow(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (stringBasicResponse.isSuccess()) {
                            switch (item.getIsFollow()) {
                                case 0:
                                    holder.binding.tvAddCare.setVisibility(View.GONE);
                                    holder.binding.tvCared.setVisibility(View.VISIBLE);
                                    item.setIsFollow(1);
                                    break;
                                case 1:
                                    holder.binding.tvCared.setVisibility(View.GONE);
                                    holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                                    item.setIsFollow(0);
                                    break;
                                case 2:
                                    holder.binding.tvCareBack.setVisibility(View.GONE);
                                    holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                                    item.setIsFollow(3);
                                    break;
                                case 3:
                                    holder.binding.tvCareEachother.setVisibility(View.GONE);
                                    holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                                    item.setIsFollow(2);
                                    break;
                                // For an isFollow outside 0 to 3, only tvCared is hidden and the
                                // stored value is left as it was, so CareManager receives the
                                // unchanged value.
                                default:
                                    holder.binding.tvCared.setVisibility(View.GONE);
                                    break;
                            }
                            // Runs after the item is updated, so the value sent is the new one.
                            // For example, following from state 0 sends 1 for this user id.
                            CareManager.getInstance().sendChange(userId, item.getIsFollow());

                        } else {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }

                    }
                });

    }

    /**
     * Holds the generated view binding so bind code can reach row views without lookups.
     */
    static class MessageCareAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterMessageCareItemBinding binding;

        public MessageCareAdapterViewHolder(@NonNull AdapterMessageCareItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
