/*
 * RecyclerView adapter that shows badges: each row loads the badge image with Glide and sets the
 * badge name as text. The list is held by reference and replaced wholesale through notifyData,
 * which redraws every row.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.bean.AC.BadgeBean;
import com.elvaren.community.databinding.AdapterAcIconItemBinding;

import java.util.List;

public class ACBadgeListAdapter extends RecyclerView.Adapter<ACBadgeListAdapter.ACListItemAdapterViewHolder> {

    private Activity activity;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder never indexes it.
     */
    private List<BadgeBean> data;

    public ACBadgeListAdapter(Activity activity, List<BadgeBean> data) {
        this.activity = activity;
        this.data = data;

    }

    @NonNull
    @Override
    public ACListItemAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterAcIconItemBinding binding = AdapterAcIconItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ACListItemAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ACListItemAdapterViewHolder holder, int position) {
        BadgeBean bean = data.get(position);
        // Glide is tied to the activity's lifecycle, and the same placeholder image shows both
        // while loading and when the load fails.
        Glide.with(activity)
                .load(bean.getImageUrl())
                .error(R.mipmap.pic_placeholder)
                .placeholder(R.mipmap.pic_placeholder)
                .into(holder.binding.ciAcIcon);
        holder.binding.tvAcInfo.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the passed reference rather than a copy, and passing null empties the view because
     * getItemCount returns zero.
     */
    public void notifyData(List<BadgeBean> list) {
        data = list;
        notifyDataSetChanged();
    }


    static class ACListItemAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterAcIconItemBinding binding;

        public ACListItemAdapterViewHolder(@NonNull AdapterAcIconItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
