/*
 * Lists topic search results. Each row shows a topic's label name and remark, and tapping the row
 * opens TopicArticleListActivity with that label name in the bundle under "labelName". The hosting
 * TopicFragment supplies the activity used for navigation, and notifyData swaps in a new result
 * list and redraws every row.
 */
package com.elvaren.community.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.bean.topic.TopicListBean;
import com.elvaren.community.databinding.AdapterSearchTopiclistItemBinding;
import com.elvaren.community.ui.search.TopicFragment;
import com.elvaren.community.ui.topic.TopicArticleListActivity;

import java.util.List;

public class SearchTopicListAdapter extends RecyclerView.Adapter<SearchTopicListAdapter.SearchTopicListAdapterViewHolder> {
    private List<TopicListBean> data;
    private TopicFragment fragment;

    public SearchTopicListAdapter(TopicFragment fragment, List<TopicListBean> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @NonNull
    @Override
    public SearchTopicListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchTopiclistItemBinding binding = AdapterSearchTopiclistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SearchTopicListAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTopicListAdapterViewHolder holder, int position) {
        // The bean read here is captured by the click listener below, which ties the click to the
        // topic this row currently shows.
        TopicListBean topicListBean = data.get(position);
        holder.binding.tvTopicName.setText(topicListBean.getLabelName());
        holder.binding.tvRemark.setText(topicListBean.getRemark());
        // A new listener is set on each bind and replaces the one left from the row's previous
        // position, so a recycled row opens its current topic.
        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("labelName", topicListBean.getLabelName());
                // The fragment's activity is looked up at click time, not when the adapter is
                // built.
                JumpItent.jump(fragment.getActivity(), TopicArticleListActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before any search result list is
        // set.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<TopicListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class SearchTopicListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchTopiclistItemBinding binding;

        public SearchTopicListAdapterViewHolder(AdapterSearchTopiclistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
