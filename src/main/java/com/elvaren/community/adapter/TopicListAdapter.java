/*
 * Shows topic labels in a RecyclerView, one row per TopicListBean. A tapped row hands its bean
 * back to the owning TopicActivity through selectTopic. The adapter holds the given list reference
 * rather than a copy, and notifyData replaces that reference and refreshes all rows.
 */
package com.elvaren.community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvaren.community.bean.topic.TopicListBean;
import com.elvaren.community.databinding.AdapterSearchTopiclistItemBinding;
import com.elvaren.community.ui.topic.TopicActivity;

import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicListAdapterViewHolder> {
    private TopicActivity activity;
    private List<TopicListBean> data;

    public TopicListAdapter(TopicActivity activity,List<TopicListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public TopicListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSearchTopiclistItemBinding itemBinding = AdapterSearchTopiclistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TopicListAdapterViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListAdapterViewHolder holder, int position) {
        // The position indexes the current list directly. It stays in range because getItemCount
        // reports the size of that same list.
        TopicListBean topicListBean = data.get(position);
        holder.binding.tvTopicName.setText(topicListBean.getLabelName());
        // A new listener is set on every bind, so a recycled row reports the bean it shows now
        // rather than the one it was first bound to. The anonymous class captures the local
        // topicListBean.
        holder.binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.selectTopic(topicListBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind runs before notifyData supplies data.
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<TopicListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class TopicListAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSearchTopiclistItemBinding binding;

        public TopicListAdapterViewHolder(AdapterSearchTopiclistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
