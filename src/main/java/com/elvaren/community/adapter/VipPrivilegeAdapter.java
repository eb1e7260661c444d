/*
 * Displays VIP privileges in a RecyclerView, one row per VipPrivilegeBean, showing its title and
 * text. Rows are display-only with no click handling, and notifyData swaps in a new list and
 * redraws every row.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.bean.VipPrivilegeBean;
import com.elvaren.community.databinding.AdapterVipPrivilegeItemBinding;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter.VipPrivilegeAdapterViewHolder> {
    private Activity activity;
    private List<VipPrivilegeBean> data;

    public VipPrivilegeAdapter(Activity activity, List<VipPrivilegeBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public VipPrivilegeAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row comes from its generated view binding. The holder keeps that binding so binds
        // can reach tvTitle and tvText directly.
        AdapterVipPrivilegeItemBinding itemBinding = AdapterVipPrivilegeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VipPrivilegeAdapterViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VipPrivilegeAdapterViewHolder holder, int position) {
        // Both text views are set on every bind, so a recycled row never keeps the previous item's
        // text.
        VipPrivilegeBean vipPrivilegeBean = data.get(position);
        holder.binding.tvTitle.setText(vipPrivilegeBean.getTitle());
        holder.binding.tvText.setText(vipPrivilegeBean.getText());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before notifyData supplies
        // privileges.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<VipPrivilegeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class VipPrivilegeAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterVipPrivilegeItemBinding binding;

        public VipPrivilegeAdapterViewHolder(AdapterVipPrivilegeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
