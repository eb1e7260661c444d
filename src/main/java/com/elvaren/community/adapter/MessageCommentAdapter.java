/*
 * Binds comment and reply notifications. Each row shows the sender's avatar, name and time, the
 * comment body as text, image or voice, and a thumbnail or text snippet of the post it belongs to.
 * Image comments open a full-screen XPopup viewer. Voice comments play through MediaManager, and
 * the shared voiceUrl field records which clip started last: a second tap on the same row stops
 * it, and a tap on another row switches playback. Avatar taps open OwnPageActivity with the sender
 * id, and taps on the post open ArticleDetailsActivity with the article id.
 */
package com.elvaren.community.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.databinding.AdapterMessageCommentItemBinding;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.utils.MediaManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */
public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.MessageCommentAdapterViewHolder> {

    /**
     * Used as the Glide context, the XPopup context and the starting point for screen jumps.
     */
    private BaseActivity activity;
    private List<MsgListItemBean> data;

    public MessageCommentAdapter(BaseActivity activity, List<MsgListItemBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public MessageCommentAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMessageCommentItemBinding binding = AdapterMessageCommentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageCommentAdapter.MessageCommentAdapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageCommentAdapterViewHolder holder, int position) {
        MsgListItemBean item = data.get(position);
        // Every optional view is hidden up front because holders are recycled. The branches below
        // re-show only what this item needs.
        holder.binding.tvCommentDetail.setVisibility(View.GONE);
        holder.binding.ivCommentImg.setVisibility(View.GONE);
        holder.binding.flPlayRecord.setVisibility(View.GONE);
        holder.binding.ivArticleImg.setVisibility(View.GONE);
        holder.binding.tvArticleDetial.setVisibility(View.GONE);
        //头像
        Glide.with(activity).load(item.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(holder.binding.ciCommentUserImg);
        holder.binding.ciCommentUserImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This list passes the sender field as the user id.
                bundle.putSerializable("userId", item.getSender());
                JumpItent.jump(activity, OwnPageActivity.class, bundle);
            }
        });
        //用户名
        holder.binding.tvCommentUserName.setText(item.getUsername());
        //时间
        holder.binding.tvCommentTime.setText(item.getCreateTime());
        //评论内容
        if (item.getAiArticleComment() != null) {
            // commentType selects the body: "1" is text, "2" is an image with an optional caption,
            // and "3" is voice. Any other value leaves every body view hidden. A null commentType
            // would make this string switch throw a NullPointerException.
            switch (item.getAiArticleComment().getCommentType()) {
                //文字
                case "1":
                    holder.binding.tvCommentDetail.setText(item.getAiArticleComment().getDetails());
                    holder.binding.tvCommentDetail.setVisibility(View.VISIBLE);
                    break;
                //图片
                case "2":

                    holder.binding.ivCommentImg.setVisibility(View.VISIBLE);
                    // The caption is shown only when it is non-empty, so a picture-only comment
                    // has no blank text line.
                    if (!TextUtils.isEmpty(item.getAiArticleComment().getDetails())) {
                        holder.binding.tvCommentDetail.setText(item.getAiArticleComment().getDetails());
                        holder.binding.tvCommentDetail.setVisibility(View.VISIBLE);
                    }
                    // The image is center-cropped with 10dp rounded corners, converted to pixels
                    // for the screen density. A failed load shows the avatar placeholder.
                    Glide.with(holder.binding.ivCommentImg).load(item.getAiArticleComment().getLinkUrl())
                            .apply(
                                    new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10)))
                            )
                            .error(R.mipmap.profilephoto_placeholder)
                            .into(holder.binding.ivCommentImg);

                    // The viewer takes a list of sources. This row adds its single URL, so index 0
                    // is the image that opens.
                    List<Object> urls = new ArrayList<>();
                    urls.add(item.getAiArticleComment().getLinkUrl());
                    holder.binding.ivCommentImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a viewer from the thumbnail on a black background, loading
                            // through SmartGlideImageLoader with the avatar placeholder.
                            new XPopup.Builder(activity)
                                    .isTouchThrough(true)
                                    .asImageViewer(holder.binding.ivCommentImg, 0, urls, false, true, -1, -1, ConvertUtils.dp2px(10),
                                            true, Color.rgb(0, 0, 0), null, new SmartGlideImageLoader(true, R.mipmap.profilephoto_placeholder), null)
                                    .show();
                        }
                    });
                    break;
                //语音
                case "3":
                    holder.binding.flPlayRecord.setVisibility(View.VISIBLE);
                    // The duration is followed by two apostrophes, so an audio time of 12 shows as
                    // 12''.
                    holder.binding.tvPlayRecordTime.setText(item.getAiArticleComment().getAudioTime() + "''");
                    // Each bind resets the row to the idle icon. The playing animation appears
                    // only after a tap.
                    holder.binding.ivPlay.setVisibility(View.VISIBLE);
                    holder.binding.givPlaying.setVisibility(View.GONE);
                    holder.binding.flPlayRecord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 正在播放：同一条语音则停止，否则切换到这条
                            if (MediaManager.isPlaying()) {
                                // voiceUrl holds the last clip started from any row, so a match
                                // means this row's clip is playing. It is paused and released, and
                                // this row's icon returns to idle.
                                if (voiceUrl.equals(item.getAiArticleComment().getLinkUrl())) {
                                    holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                    holder.binding.givPlaying.setVisibility(View.GONE);
                                    MediaManager.pause();
                                    MediaManager.release();
                                } else {
                                    // A different clip is playing. It is released first, then all
                                    // rows are rebound so the old row's playing icon resets. After
                                    // that, this row's clip is recorded and started.
                                    MediaManager.release();
                                    notifyData(data);
                                    voiceUrl = item.getAiArticleComment().getLinkUrl();
                                    holder.binding.ivPlay.setVisibility(View.GONE);
                                    holder.binding.givPlaying.setVisibility(View.VISIBLE);
                                    // When playback finishes, this holder's icon returns to idle.
                                    MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givPlaying.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            } else {
                                // Nothing is playing, so this clip is recorded as current and
                                // started directly.
                                voiceUrl = item.getAiArticleComment().getLinkUrl();
                                holder.binding.ivPlay.setVisibility(View.GONE);
                                holder.binding.givPlaying.setVisibility(View.VISIBLE);
                                MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        holder.binding.ivPlay.setVisibility(View.VISIBLE);
                                        holder.binding.givPlaying.setVisibility(View.GONE);
                                    }
                                });
                            }

                        }
                    });
                    break;


            }

            //评论/回复
            holder.binding.tvCommentTypes.setVisibility(View.VISIBLE);
            // A nodeLv of "1" marks a top-level comment on the post, and any other value is
            // labelled as a reply to your comment. A null nodeLv would throw here.
            if (item.getAiArticleComment().getNodeLv().equals("1")) {
                holder.binding.tvCommentTypes.setText("评论了你的帖子");
            } else {
                holder.binding.tvCommentTypes.setText("回复了你的评论");
            }
        } else {
            // A null comment is shown as deleted: the type label is hidden and a fixed notice
            // replaces the body.
            holder.binding.tvCommentTypes.setVisibility(View.GONE);
            holder.binding.tvCommentDetail.setText("该评论已删除");
            holder.binding.tvCommentDetail.setVisibility(View.VISIBLE);
        }

        //帖子内容
        if (item.getAiArticle() != null) {
            //图片或者内容
            if (item.getAiArticle().getImgUrlList() != null && item.getAiArticle().getImgUrlList().size() > 0) {
                holder.binding.ivArticleImg.setVisibility(View.VISIBLE);
                Glide.with(activity).load(item.getAiArticle().getImgUrlList().get(0)).placeholder(R.mipmap.pic_placeholder).into(holder.binding.ivArticleImg);
            } else {
                holder.binding.tvArticleDetial.setVisibility(View.VISIBLE);
                holder.binding.tvArticleDetial.setText(item.getAiArticle().getDetails());
            }
            // Both the text and the image open the post, since either one may be the visible view.
            holder.binding.tvArticleDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleId", item.getAiArticle().getId());
                    Log.e("articleId", item.getAiArticle().getId());
                    JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
                }
            });
            holder.binding.ivArticleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleId", item.getAiArticle().getId());
                    Log.e("articleId", item.getAiArticle().getId());
                    JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    /**
     * Swaps the list reference and rebinds all rows. The voice click handler also calls it to
     * reset play icons on other rows.
     */
    public void notifyData(List<MsgListItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    static class MessageCommentAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterMessageCommentItemBinding binding;

        public MessageCommentAdapterViewHolder(@NonNull AdapterMessageCommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Starts empty and is shared by all rows of this adapter. It is updated each time a clip
     * starts playing.
     */
    private String voiceUrl = "";

}
