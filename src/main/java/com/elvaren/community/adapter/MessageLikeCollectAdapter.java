/*
 * Binds like and favourite notifications. Each row shows the sender's avatar, name and time, a
 * thumbnail or text snippet of the post, and a label chosen by msgType. Tapping the content opens
 * VideoActivity when the post has a video URL, and ArticleDetailsActivity otherwise, passing the
 * article id. Tapping the avatar opens OwnPageActivity with the sender id. notifyData swaps the
 * list and redraws all rows.
 */
package com.elvaren.community.adapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.databinding.AdapterMessageLikeandcollectItemBinding;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.video.VideoActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;

import java.util.List;

/**
 * 点赞/收藏适配器
 */
public class MessageLikeCollectAdapter extends RecyclerView.Adapter<MessageLikeCollectAdapter.MessageLikeCollectAdapterViewHolder> {

    /**
     * Used as the Glide context and as the starting point for screen jumps.
     */
    private BaseActivity activity;
    private List<MsgListItemBean> data;

    public MessageLikeCollectAdapter(BaseActivity activity, List<MsgListItemBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MessageLikeCollectAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageLikeandcollectItemBinding binding = AdapterMessageLikeandcollectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageLikeCollectAdapter.MessageLikeCollectAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageLikeCollectAdapterViewHolder holder, int position) {
        MsgListItemBean item = data.get(position);
        Glide.with(activity).load(item.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciUserImg);
        holder.binding.ciUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The sender field is used as the profile's user id.
                bundle.putSerializable("userId", item.getSender());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });
        holder.binding.tvUserName.setText(item.getUsername());
        holder.binding.tvTime.setText(item.getCreateTime());
        // Both post views are hidden first because holders are recycled, and only one is shown
        // again below.
        holder.binding.ivArticleImg.setVisibility(View.GONE);
        holder.binding.tvArticleDetial.setVisibility(View.GONE);
        // Each item must have a non-null article, since it is read without a check. A non-empty
        // image list shows its first entry; otherwise the post text is shown.
        if (item.getAiArticle().getImgUrlList() != null && item.getAiArticle().getImgUrlList().size() > 0) {
            holder.binding.ivArticleImg.setVisibility(View.VISIBLE);
            Glide.with(activity).load(item.getAiArticle().getImgUrlList().get(0)).placeholder(R.mipmap.pic_placeholder).into(holder.binding.ivArticleImg);
        } else {
            holder.binding.tvArticleDetial.setVisibility(View.VISIBLE);
            holder.binding.tvArticleDetial.setText(item.getAiArticle().getDetails());
        }
        holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-null video URL, even an empty one, sends the tap to the video screen.
                // Only null goes to the article detail screen.
                if (item.getAiArticle().getVideoUrl() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleId", item.getAiArticle().getId());
                    Log.e("articleId", item.getAiArticle().getId());
                    JumpItent.jump(activity, VideoActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleId", item.getAiArticle().getId());
                    Log.e("articleId", item.getAiArticle().getId());
                    JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
                }

            }
        });
            /*1：评论 2：文章点赞 3 评论点赞 4 收藏*/
        if (item.getMsgType().equals("2")) {
            holder.binding.tvLikeOrCollect.setText("点赞了你的帖子");
            holder.binding.tvCommentDetial.setVisibility(View.GONE);
        } else if (item.getMsgType().equals("3")) {
            holder.binding.tvLikeOrCollect.setText("点赞了你的评论");
            holder.binding.tvCommentDetial.setText(item.getAiArticleComment().getDetails());
            holder.binding.tvCommentDetial.setVisibility(View.VISIBLE);
        } else if (item.getMsgType().equals("4")) {
            holder.binding.tvLikeOrCollect.setText("收藏了你的帖子");
            holder.binding.tvCommentDetial.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as an empty list.
        return data == null ? 0 : data.size();
    }


    /**
     * Replaces the list reference without copying it, then rebinds every row.
     */
    public void notifyData(List<MsgListItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class MessageLikeCollectAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterMessageLikeandcollectItemBinding binding;

        /**
         * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
         */
        public MessageLikeCollectAdapterViewHolder(@NonNull AdapterMessageLikeandcollectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
