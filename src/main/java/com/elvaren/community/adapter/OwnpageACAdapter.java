/*
 * Shows a list of image sources as round icons, one row per string, with each row inflated from
 * its view binding and filled by Glide; notifyData swaps the list and redraws every row.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.databinding.AdapterOwnpageAcItemBinding;

import java.util.List;

public class OwnpageACAdapter extends RecyclerView.Adapter<OwnpageACAdapter.OwnpageACAdapterViewHolder> {

    private Activity activity;
    private List<String> data;

    public OwnpageACAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public OwnpageACAdapter.OwnpageACAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterOwnpageAcItemBinding binding = AdapterOwnpageAcItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OwnpageACAdapter.OwnpageACAdapterViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull OwnpageACAdapter.OwnpageACAdapterViewHolder holder, int position) {
        // The string at this position is handed to Glide as the image source. The same placeholder
        // shows while it loads and when loading fails, so a recycled row shows the placeholder
        // rather than its previous icon.
        String s = data.get(position);
        Glide.with(activity)
                .load(s)
                .error(R.mipmap.pic_placeholder)
                .placeholder(R.mipmap.pic_placeholder)
                .into(holder.binding.ciAcIcon);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any list is
        // supplied.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<String> data) {
        // The reference is replaced, not merged into the old list; notifyDataSetChanged then
        // rebinds every visible row because no diff is computed.
        this.data = data;
        notifyDataSetChanged();
    }

    static class OwnpageACAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterOwnpageAcItemBinding binding;

        public OwnpageACAdapterViewHolder(AdapterOwnpageAcItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
