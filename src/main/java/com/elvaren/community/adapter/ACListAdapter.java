/*
 * RecyclerView adapter for AC entries: each row shows a title and intro and hosts a nested
 * horizontal list of that entry's badges. The outer list is held by reference and swapped through
 * notifyData, while the inner list is rebuilt by a new ACBadgeListAdapter on every bind.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.bean.AC.ACBean;
import com.elvaren.community.databinding.AdapterAcItemBinding;

import java.util.List;

public class ACListAdapter extends RecyclerView.Adapter<ACListAdapter.ACListAdapterViewHolder> {

    private Activity activity;
    private List<ACBean> data;
    /**
     * Holds only the badge adapter created by the most recent bind; each row's RecyclerView keeps
     * its own adapter.
     */
    private ACBadgeListAdapter adapter;

    public ACListAdapter(Activity activity, List<ACBean> data) {
        this.activity = activity;
        this.data = data;

    }

    @NonNull
    @Override
    public ACListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterAcItemBinding binding = AdapterAcItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ACListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ACListAdapterViewHolder holder, int position) {
        ACBean bean = data.get(position);
        holder.binding.tvAcTitle.setText(bean.getName());
        holder.binding.tvAcIntro.setText(bean.getInfo());

        // A new badge adapter and layout manager are attached on every bind, so a recycled row
        // never keeps the previous entry's badges.
        adapter = new ACBadgeListAdapter(activity, null);
        holder.binding.rcyList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.binding.rcyList.setAdapter(adapter);

        // The badges are fed only after the adapter is attached; a null badge list gives an empty
        // strip.
        adapter.notifyData(bean.getBadgeList());

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<ACBean> list) {
        data = list;
        notifyDataSetChanged();
    }


    static class ACListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterAcItemBinding binding;

        public ACListAdapterViewHolder(@NonNull AdapterAcItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
