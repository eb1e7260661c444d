/*
 * RecyclerView adapter for the blocked-users screen: each row shows a user's name and avatar, the
 * avatar opens that user's OwnPageActivity, and the remove button calls the server to unblock.
 * After a successful removal it asks the owning BlackListActivity to reload its list rather than
 * editing data locally, and a toast shows the server's message in either outcome.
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
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.AdapterBlackUserlistItemBinding;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.mine.setting.BlackListActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackUserListAdapter extends RecyclerView.Adapter<BlackUserListAdapter.BlackUserListAdapterViewHolder> {

    /**
     * Typed as BlackListActivity rather than Activity because removeBlackList calls its
     * getBlackList after a successful removal.
     */
    private BlackListActivity activity;
    private List<CareUserBean> data;

    public BlackUserListAdapter(BlackListActivity activity, List<CareUserBean> data) {
        this.activity = activity;
        this.data = data;

    }

    @NonNull
    @Override
    public BlackUserListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterBlackUserlistItemBinding binding = AdapterBlackUserlistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BlackUserListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BlackUserListAdapterViewHolder holder, int position) {
        // Final so the two click listeners below can capture this row's bean.
        final CareUserBean item = data.get(position);
        holder.binding.tvUserName.setText(item.getUsername());
        Glide.with(activity)
                .load(item.getProfilePhoto())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(holder.binding.ciUserImg);

        holder.binding.ciUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The profile screen receives the user's userId, not the bean's id.
                bundle.putSerializable("userId", item.getUserId());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });

        holder.binding.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the bean's id and userId together; the shown list changes only after the
                // server confirms.
                removeBlackList(item.getId(), item.getUserId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<CareUserBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    static class BlackUserListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterBlackUserlistItemBinding binding;

        public BlackUserListAdapterViewHolder(@NonNull AdapterBlackUserlistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Posts both ids as a map to the removeBlackList endpoint; the request runs on the IO
     * scheduler and the result is observed on the main thread, so the toast and the activity
     * callback run on the UI thread.
     */
    public void removeBlackList(String id, String userId) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        apiService.removeBlackList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        // On success the whole list is fetched again through the activity instead
                        // of removing the row here, so the shown list comes from the server rather
                        // than a local edit.
                        if (response.isSuccess()) {

                            activity.getBlackList();
                            ToastUtils.showShort(response.getMsg());

                        } else {
                            // A failure reported in the response body only shows its message;
                            // errors that produce no response are left to DefaultObserver.
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

}
