/*
 * Backs a list of user search results with one row per UserBean, each row inflated from its view
 * binding and held by the view holder; notifyData replaces the list and triggers a full redraw.
 */
package com.elvaren.community.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.base.BaseFragment;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.AdapterSearchUserlistItemBinding;

import java.util.List;

public class SearchUserListAdapter extends RecyclerView.Adapter<SearchUserListAdapter.SearchUserListAdapterViewHolder> {
    private List<UserBean> data;
    private BaseFragment fragment;

    public SearchUserListAdapter(BaseFragment fragment, List<UserBean> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public SearchUserListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchUserlistItemBinding binding = AdapterSearchUserlistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchUserListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchUserListAdapterViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the adapter works before any list is supplied.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<UserBean> data) {
        // Swaps the reference rather than copying into the old list; notifyDataSetChanged rebinds
        // every row because no diff is computed.
        this.data = data;
        notifyDataSetChanged();
    }

    static class SearchUserListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchUserlistItemBinding binding;

        public SearchUserListAdapterViewHolder(AdapterSearchUserlistItemBinding binding) {
            super(binding.getRoot());
            // The holder keeps the whole binding, so a bind can reach any view in the row
            // directly.
            this.binding = binding;
        }
    }
}
