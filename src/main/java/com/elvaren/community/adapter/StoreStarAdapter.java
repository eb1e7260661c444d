/*
 * Supplies a RecyclerView with one star-item row per string in the list. The row count comes from
 * the list size, and notifyData swaps in a new list and redraws every row.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.databinding.AdapterStoreStarItemBinding;

import java.util.List;

public class StoreStarAdapter extends RecyclerView.Adapter<StoreStarAdapter.StoreStarAdapterViewHolder> {
    private Activity activity;
    private List<String> data;

    public StoreStarAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public StoreStarAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToParent false gives the row the parent's layout
        // params, while RecyclerView adds the view itself.
        AdapterStoreStarItemBinding itemBinding = AdapterStoreStarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StoreStarAdapterViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreStarAdapterViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class StoreStarAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterStoreStarItemBinding binding;

        public StoreStarAdapterViewHolder(AdapterStoreStarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
