/*
 * RecyclerView adapter for the row of avatars of users who sent gifts: each URL is loaded by Glide
 * with a profile placeholder, and each avatar frame gets a negative end margin so the next avatar
 * overlaps it. The URL list can be swapped through notifyData.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.community.R;
import com.elvaren.community.databinding.AdapterSendGiftsHeadItemBinding;

import java.util.List;

public class ArticleSendGiftsHeadsAdapter extends RecyclerView.Adapter<ArticleSendGiftsHeadsAdapter.ArticleSendGiftsHeadsAdapterViewHolder> {

    private Activity activity;
    private List<String> data;

    public ArticleSendGiftsHeadsAdapter(Activity activity, List<String> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ArticleSendGiftsHeadsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterSendGiftsHeadItemBinding binding = AdapterSendGiftsHeadItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ArticleSendGiftsHeadsAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleSendGiftsHeadsAdapterViewHolder holder, int position) {
        String url = data.get(position);

        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(holder.binding.ciSendGiftsUserImg);


        // Any exception while setting the params is swallowed, and the avatar then keeps its
        // previous layout params.
        try {
            // New WRAP_CONTENT params replace whatever the layout set on the frame, so margins are
            // recomputed on every bind and a recycled view moving to the last position gets its
            // margin reset to 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // avatars overlap, except the last one
            if (position == data.size() - 1) {
                params.setMarginEnd(0);
            } else {
                // The -20 is in pixels, not dp, so the overlap width depends on screen density;
                // with three avatars, positions 0 and 1 get -20 and position 2 gets 0.
                params.setMarginEnd(-20);
            }
            holder.binding.flSendGiftsUserImg.setLayoutParams(params);
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void notifyData(List<String> list) {
        data = list;
        notifyDataSetChanged();
    }


    static class ArticleSendGiftsHeadsAdapterViewHolder extends RecyclerView.ViewHolder {
        AdapterSendGiftsHeadItemBinding binding;

        public ArticleSendGiftsHeadsAdapterViewHolder(@NonNull AdapterSendGiftsHeadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
