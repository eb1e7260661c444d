/*
 * Inflates an article item layout for each element of a list of plain objects and sizes the list
 * from that data. A null list gives zero rows, and notifyData swaps in a new list and redraws the
 * whole list.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.databinding.AdapterArticleItemBinding;

import java.util.List;

public class NewAdapter extends RecyclerView.Adapter<NewAdapter.NewAdapterViewHolder> {
    private List<Object> data;
    private Activity activity;

    public NewAdapter(Activity activity, List<Object> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public NewAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterArticleItemBinding binding = AdapterArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NewAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(NewAdapterViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so the adapter can be created before data is loaded.
        return data==null?0:data.size();
    }

    /**
     * 刷新数据
     */
    public void notifyData(List<Object> list) {
        // The reference is swapped, not copied, and every visible row is then redrawn.
        this.data = list;
        this.notifyDataSetChanged();
    }



    /**
     * Holds the binding inflated in onCreateViewHolder so its views are reachable when binding a
     * row.
     */
    static class NewAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterArticleItemBinding binding;

        public NewAdapterViewHolder(AdapterArticleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
