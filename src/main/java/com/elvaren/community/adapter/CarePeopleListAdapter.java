/*
 * RecyclerView adapter built on the search user-list item layout and held by a BaseFragment. It
 * inflates one row per element of data, but binding sets nothing, so every row shows the layout
 * exactly as inflated.
 */
package com.elvaren.community.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.databinding.AdapterSearchUserlistItemBinding;

import java.util.List;

public class CarePeopleListAdapter extends RecyclerView.Adapter<CarePeopleListAdapter.CarePeopleListadapterViewHolder> {

    private BaseFragment fragment;
    /**
     * Elements are untyped Objects; only the count matters to this adapter, and null gives zero
     * rows.
     */
    private List<Object> data;

    public CarePeopleListAdapter(BaseFragment fragment, List<Object> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public CarePeopleListadapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchUserlistItemBinding binding = AdapterSearchUserlistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CarePeopleListadapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CarePeopleListadapterViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Swaps the list reference and redraws; the number of rows follows the new list's size.
     */
    public void notifyData(List<Object> list) {
        data = list;
        notifyDataSetChanged();
    }


    static class CarePeopleListadapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchUserlistItemBinding binding;

        public CarePeopleListadapterViewHolder(@NonNull AdapterSearchUserlistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
