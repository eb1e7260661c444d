/*
 * Lists users by avatar and name, and tapping a row opens that user's page. The type given at
 * construction decides the extra control on each row: with 1 the row shows the item's relation
 * name, with 2 it shows a share button that passes the user id to ShareActivity.share, and with
 * any other value it shows neither.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.databinding.AdapterFriendsItemBinding;
import com.elvaren.community.ui.message.ShareActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;

import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendListAdapterViewHolder> {
    private Activity activity;
    private List<CareUserBean> data;
    /**
     * 1 shows the relation label and 2 shows the share button; other values show only avatar and
     * name.
     */
    private int type;
    /**
     * Only the ShareActivity constructor sets this; the type 2 share button calls it.
     */
    private ShareActivity shareActivity;

    public FriendListAdapter(Activity activity, List<CareUserBean> data,int type) {
        this.activity = activity;
        this.data = data;
        this.type = type;
    }

    /**
     * Java picks this overload when the static argument type is ShareActivity, so a ShareActivity
     * passed as a plain Activity leaves shareActivity null.
     */
    public FriendListAdapter(ShareActivity activity, List<CareUserBean> data,int type) {
        this.shareActivity = activity;
        this.activity = activity;
        this.data = data;
        this.type = type;
    }

    @NonNull
    @Override
    public FriendListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterFriendsItemBinding binding = AdapterFriendsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FriendListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendListAdapterViewHolder holder, int position) {
        CareUserBean item = data.get(position);

        holder.binding.tvUserName.setText(item.getUsername());

        Glide.with(activity).load(item.getProfilePhoto())
                .placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciUserImg);

        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId", item.getId());
                JumpItent.jump(activity, OwnPageActivity.class,bundle);
            }
        });
        // Both extras are hidden first because a recycled holder may still show the label or
        // button from an earlier row.
        holder.binding.tvRelation.setVisibility(View.GONE);
        holder.binding.tvShare.setVisibility(View.GONE);
        if(type == 1){
            holder.binding.tvRelation.setVisibility(View.VISIBLE);
            holder.binding.tvRelation.setText(item.getRelationName());
        }
        if(type == 2){
            holder.binding.tvShare.setVisibility(View.VISIBLE);
            // The listener is attached only for type 2. It sends null as the first argument and
            // the row's user id as the second.
            holder.binding.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareActivity.share(null,item.getId());
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void notifyData(List<CareUserBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class FriendListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterFriendsItemBinding binding;

        public FriendListAdapterViewHolder(AdapterFriendsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
