/*
 * Binds a list of IM Message objects into chat rows, each inflated from one layout that holds both
 * an own-message half and an other-party half. onBindViewHolder picks the half by comparing the
 * sender ID with the ID in App's token. It then hides every content view, reveals the one matching
 * the message's content type and wires that view's tap action. Voice playback state is shared
 * across rows through the voiceUrl field and MediaManager, and a tap on another clip calls
 * notifyData so every row rebinds its indicator. scale sizes picture and video thumbnails, and a
 * MsgExpand flag on each message decides whether the time label shows.
 */
package com.elvaren.community.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ezreal.emojilibrary.EmojiUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.AdapterChatItemBinding;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.video.VideoDetailActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.utils.DensityUtils;
import com.elvaren.community.utils.GsonHel;
import com.elvaren.community.utils.IM.IMBean.MsgExpand;
import com.elvaren.community.utils.IM.IMUtil;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.VideoElem;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatAdapterViewHolder> {


    /**
     * Used as the Glide request context, the XPopup host and the origin for every JumpItent screen
     * launch.
     */
    private Activity activity;

    /**
     * The caller's list, held by reference and not copied; positions index straight into it, and
     * notifyData swaps it for another list.
     */
    private List<Message> data;

    public ChatAdapter(Activity activity, List<Message> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public ChatAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every message uses this one layout and view type; direction and content kind are chosen
        // at bind time purely by visibility. Passing false leaves attaching to the RecyclerView
        // while still using the parent for layout params.
        AdapterChatItemBinding viewBinding = AdapterChatItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChatAdapterViewHolder(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapterViewHolder holder, int position) {
        Message message = data.get(position);
        // Any exception while binding direction and content, such as a NullPointerException from
        // an absent element, is printed and the rest of that part is skipped, leaving the row
        // partly bound. The time label below is still set because it sits outside the try.
        try {
            // Messages whose sender ID equals the ID in App's token are drawn on the own side
            // without a nickname. All others go to the friend side with the sender nickname. Only
            // one of the two halves is visible.
            if (message.getSendID().equals(App.getInstance().token.getId())) {

                holder.binding.llUser.setVisibility(View.VISIBLE);
                holder.binding.llFriend.setVisibility(View.GONE);

                // Avatars are center-cropped, then rounded by 3 dp converted to pixels; the
                // placeholder shows while the face URL loads.
                Glide.with(activity).load(message.getSenderFaceUrl())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                        .into(holder.binding.ivUserHead);
                // Holders are recycled, so all five own-side content views are hidden first and
                // the switch shows only the one for this content type. A content type outside the
                // five cases leaves the avatar with an empty bubble area.
                holder.binding.tvUserMsgText.setVisibility(View.GONE);
                holder.binding.ivUserImg.setVisibility(View.GONE);
                holder.binding.llUserMsgVoice.setVisibility(View.GONE);
                holder.binding.flUserVideo.setVisibility(View.GONE);
                holder.binding.llUserMsgShare.setVisibility(View.GONE);
                // 101 text, 102 picture, 103 voice, 104 video, 110 custom share
                switch (message.getContentType()){
                    case 101:
                        holder.binding.tvUserMsgText.setVisibility(View.VISIBLE);
                        // The emoji conversion is given the text view's current text size along
                        // with the raw content.
                        holder.binding.tvUserMsgText.setText(EmojiUtils.text2Emoji(activity, message.getTextElem().getContent(),
                                holder.binding.tvUserMsgText.getTextSize()));
                        break;
                    case 102:
                        holder.binding.ivUserImg.setVisibility(View.VISIBLE);
                        // The full-screen viewer opens the source picture URL, or the source path
                        // when that URL is null or empty. The thumbnail is loaded separately by
                        // IMUtil.loadPicture from the whole picture element.
                        String url = message.getPictureElem().getSourcePicture().getUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = message.getPictureElem().getSourcePath();
                        }
                        // Own pictures pass their full source size to scale. Example: a 1080×720
                        // picture wider than the 180 dp cap becomes the cap width with height in
                        // the same 3:2 ratio, while a picture narrower than the cap keeps its own
                        // pixel size.
                        int width = message.getPictureElem().getSourcePicture().getWidth();
                        int height = message.getPictureElem().getSourcePicture().getHeight();
                        scale(holder.binding.ivUserImg, width, height, 180);
                        // The cast relies on IMUtil.loadPicture yielding a Glide request builder
                        // for drawables; 15 px rounded corners are then added before loading into
                        // the view.
                        RequestBuilder<Drawable> requestBuilder = (RequestBuilder<Drawable>)
                                IMUtil.loadPicture(message.getPictureElem()).centerInside();
                        requestBuilder.transform(new RoundedCorners(15)).into(holder.binding.ivUserImg);

                        // A one-item list built at bind time; the viewer opens at index 0, uses
                        // the tapped thumbnail as its source view and has a black background.
                        List<Object> urls = new ArrayList<>();
                        urls.add(url);
                        holder.binding.ivUserImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new XPopup.Builder(activity)
                                        .isTouchThrough(true)
                                        .asImageViewer(holder.binding.ivUserImg,0,urls, false, true,
                                                -1, -1, ConvertUtils.dp2px(10), true,
                                                Color.rgb(0x00, 0x00, 0x00), null,
                                                new SmartGlideImageLoader(true, R.mipmap.profilephoto_placeholder), null)
                                        .show();
                            }
                        });
                        break;
                    case 103:
                        // The duration text is the element's duration followed by a fixed suffix.
                        holder.binding.llUserMsgVoice.setVisibility(View.VISIBLE);
                        holder.binding.tvUserVoiceTime.setText(message.getSoundElem().getDuration()+"' '");
                        // The indicator is derived from voiceUrl on every bind. After notifyData
                        // or recycling, only the row whose clip URL equals voiceUrl shows the
                        // animated icon, and every other voice row shows the play icon.
                        boolean voicePlaying = voiceUrl.equals(message.getSoundElem().getSourceUrl());
                        holder.binding.ivUserVoicePlay.setVisibility(voicePlaying ? View.GONE : View.VISIBLE);
                        holder.binding.givUserVoicePlaying.setVisibility(voicePlaying ? View.VISIBLE : View.GONE);
                        // voiceUrl is shared by every row and holds the clip now playing, or is
                        // empty once it stops or finishes. A tap
                        // while something plays stops it if it is this clip, and otherwise
                        // releases it and starts this one. A tap while nothing plays starts this
                        // clip.
                        holder.binding.llUserMsgVoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MediaManager.isPlaying()){
                                    if (voiceUrl.equals(message.getSoundElem().getSourceUrl())){
                                        holder.binding.ivUserVoicePlay.setVisibility(View.VISIBLE);
                                        holder.binding.givUserVoicePlaying.setVisibility(View.GONE);
                                        MediaManager.pause();
                                        MediaManager.release();
                                        voiceUrl = "";
                                    }else {
                                        MediaManager.release();
                                        // notifyData only schedules a full rebind for the next
                                        // layout pass, which runs after this handler has set
                                        // voiceUrl to the new clip. So the previous row reverts to
                                        // the play icon and this row shows playing. The direct
                                        // visibility changes below give feedback before that pass.
                                        notifyData(data);
                                        voiceUrl = message.getSoundElem().getSourceUrl();
                                        holder.binding.ivUserVoicePlay.setVisibility(View.GONE);
                                        holder.binding.givUserVoicePlaying.setVisibility(View.VISIBLE);

                                        // On completion, voiceUrl is cleared and the indicator is
                                        // reset on the holder captured when this row was bound.
                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                voiceUrl = "";
                                                holder.binding.ivUserVoicePlay.setVisibility(View.VISIBLE);
                                                holder.binding.givUserVoicePlaying.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }else {
                                    voiceUrl = message.getSoundElem().getSourceUrl();
                                    holder.binding.ivUserVoicePlay.setVisibility(View.GONE);
                                    holder.binding.givUserVoicePlaying.setVisibility(View.VISIBLE);

                                    MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            voiceUrl = "";
                                            holder.binding.ivUserVoicePlay.setVisibility(View.VISIBLE);
                                            holder.binding.givUserVoicePlaying.setVisibility(View.GONE);
                                        }
                                    });
                                }

                            }
                        });
                        break;
                    case 104:
                        holder.binding.flUserVideo.setVisibility(View.VISIBLE);
                        VideoElem videoElem = message.getVideoElem();
                        // The element's duration is cast to int and formatted by TimeUtil with the
                        // mm:ss pattern.
                        String videoTime = TimeUtil.getTime((int) videoElem.getDuration(), "mm:ss");
                        holder.binding.tvUserVideoTime.setText(videoTime);
                        // Snapshot dimensions go through the same 180 dp cap as pictures; a
                        // snapshot reporting 0 for a side is treated as 1 by scale.
                        int videoWidth = message.getVideoElem().getSnapshotWidth();
                        int videoHeight = message.getVideoElem().getSnapshotHeight();
                        scale(holder.binding.ivUserVideo, videoWidth, videoHeight, 180);
                        RequestBuilder<Drawable> videoRequestBuilder = (RequestBuilder<Drawable>)
                                IMUtil.loadVideoSnapshot(videoElem).centerInside();
                        videoRequestBuilder.into(holder.binding.ivUserVideo);

                        // Tapping opens VideoDetailActivity with the video URL under the "url"
                        // key, using the videoElem captured at this bind.
                        holder.binding.flUserVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("url", videoElem.getVideoUrl());
                                JumpItent.jump(activity, VideoDetailActivity.class, bundle);
                            }
                        });
                        break;
                    case 110:
                        // Both share cards are hidden first so a recycled holder shows only the
                        // card for this share type.
                        holder.binding.llUserMsgShare.setVisibility(View.VISIBLE);
                        holder.binding.llUserMsgShareArticle.setVisibility(View.GONE);
                        holder.binding.llUserMsgShareUser.setVisibility(View.GONE);

                        // The custom element's extension is parsed as JSON into ShareBean. Type 1
                        // fills the article card and type 2 the user card. Any other type leaves
                        // the outer share panel visible with both cards hidden.
                        ShareBean shareBean = GsonHel.fromJson(message.getCustomElem().getExtension(), ShareBean.class);
                        if (shareBean.getShareType()==1){
                            holder.binding.llUserMsgShareArticle.setVisibility(View.VISIBLE);
                            ArticleBean item = shareBean.getAiArticle();

                            holder.binding.tvUserShareDetail.setText(item.getDetails());
                            holder.binding.tvUserShareName.setText(item.getUsername());
                            Glide.with(activity).load(item.getProfilePhoto())
                                    .placeholder(R.mipmap.profilephoto_placeholder)
                                    .into(holder.binding.ciUserShareHead);
                            // Only the first URL of the article's image list is shown; an empty
                            // list hides the image view so a recycled holder keeps no earlier
                            // picture.
                            if (item.getImgUrlList().size() > 0) {
                                holder.binding.ivUserShareImg.setVisibility(View.VISIBLE);
                                Glide.with(activity).load(item.getImgUrlList().get(0)).placeholder(R.mipmap.pic_placeholder).into(holder.binding.ivUserShareImg);
                            } else {
                                holder.binding.ivUserShareImg.setVisibility(View.GONE);
                            }
                            // Tapping the card opens ArticleDetailsActivity with the article's ID
                            // under "articleId".
                            holder.binding.llUserMsgShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("articleId", item.getId());
                                    JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
                                }
                            });
                        }
                        // The user card shows avatar, name, signature and intro, and a tap opens
                        // OwnPageActivity with the user's ID under "userId".
                        if (shareBean.getShareType()==2){
                            holder.binding.llUserMsgShareUser.setVisibility(View.VISIBLE);
                            UserBean item = shareBean.getUserInfo();
                            Glide.with(activity).load(item.getProfilePhoto())
                                    .placeholder(R.mipmap.profilephoto_placeholder)
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                                    .into(holder.binding.ivUserShareUserImg);
                            holder.binding.tvUserShareUserName.setText(item.getUserName());
                            holder.binding.tvUserShareUserSign.setText(item.getPersonalSignature());
                            holder.binding.tvUserShareUserIntro.setText(item.getIntro());
                            holder.binding.llUserMsgShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("userId", item.getId());
                                    JumpItent.jump(activity, OwnPageActivity.class, bundle);
                                }
                            });
                        }


                        break;
                }

            } else {

                holder.binding.llUser.setVisibility(View.GONE);
                holder.binding.llFriend.setVisibility(View.VISIBLE);

                holder.binding.tvFriendName.setText(message.getSenderNickname());
                Glide.with(activity).load(message.getSenderFaceUrl())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                        .into(holder.binding.ivFriendHead);
                // Reset as on the own side, so a recycled holder shows only this message's
                // content.
                holder.binding.tvFriendMsgText.setVisibility(View.GONE);
                holder.binding.ivFriendImg.setVisibility(View.GONE);
                holder.binding.llFriendMsgVoice.setVisibility(View.GONE);
                holder.binding.flFriendVideo.setVisibility(View.GONE);
                holder.binding.llFriendMsgShare.setVisibility(View.GONE);
                // 101 text, 102 picture, 103 voice, 104 video, 110 custom share
                switch (message.getContentType()){
                    case 101:
                        holder.binding.tvFriendMsgText.setVisibility(View.VISIBLE);
                        holder.binding.tvFriendMsgText.setText(EmojiUtils.text2Emoji(activity, message.getTextElem().getContent(),
                                holder.binding.tvFriendMsgText.getTextSize()));
                        break;
                    case 102:
                        holder.binding.ivFriendImg.setVisibility(View.VISIBLE);
                        String url = message.getPictureElem().getSourcePicture().getUrl();
                        if (TextUtils.isEmpty(url)) {
                            url = message.getPictureElem().getSourcePath();
                        }
                        // Other parties' pictures are halved before scaling. Example: a 1080×720
                        // source becomes 540×360, which is then capped at the 180 dp width or kept
                        // as is if narrower. The thumbnail here uses fitCenter instead of
                        // centerInside.
                        int frientWidth = message.getPictureElem().getSourcePicture().getWidth()/2;
                        int frientHeight = message.getPictureElem().getSourcePicture().getHeight()/2;
                        scale(holder.binding.ivFriendImg, frientWidth, frientHeight, 180);
                        RequestBuilder<Drawable> frientRequestBuilder = (RequestBuilder<Drawable>)
                                IMUtil.loadPicture(message.getPictureElem()).fitCenter();
                        frientRequestBuilder.transform(new RoundedCorners(15)).into(holder.binding.ivFriendImg);

                        List<Object> urls = new ArrayList<>();
                        urls.add(url);
                        holder.binding.ivFriendImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new XPopup.Builder(activity)
                                        .isTouchThrough(true)
                                        .asImageViewer(holder.binding.ivFriendImg,0, urls, false, true,
                                                -1, -1, ConvertUtils.dp2px(10), true,
                                                Color.rgb(0x00, 0x00, 0x00), null,
                                                new SmartGlideImageLoader(true, R.mipmap.profilephoto_placeholder), null)
                                        .show();
                            }
                        });
                        break;
                    case 103:
                        holder.binding.llFriendMsgVoice.setVisibility(View.VISIBLE);
                        // The unread dot follows the message's read flag on each bind, and
                        // finishing playback hides it on this row.
                        holder.binding.flFriendVoiceDot.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
                        holder.binding.tvFriendVoiceTime.setText(message.getSoundElem().getDuration()+"' '");
                        boolean voicePlaying = voiceUrl.equals(message.getSoundElem().getSourceUrl());
                        holder.binding.ivFriendVoicePlay.setVisibility(voicePlaying ? View.GONE : View.VISIBLE);
                        holder.binding.givFriendVoicePlaying.setVisibility(voicePlaying ? View.VISIBLE : View.GONE);
                        holder.binding.llFriendMsgVoice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MediaManager.isPlaying()){
                                    if (voiceUrl.equals(message.getSoundElem().getSourceUrl())){
                                        holder.binding.ivFriendVoicePlay.setVisibility(View.VISIBLE);
                                        holder.binding.givFriendVoicePlaying.setVisibility(View.GONE);
                                        MediaManager.pause();
                                        MediaManager.release();
                                        voiceUrl = "";
                                    }else {
                                        MediaManager.release();
                                        // Same ordering as the own side: the full rebind runs on
                                        // the next layout pass, after voiceUrl already names this
                                        // clip.
                                        notifyData(data);
                                        voiceUrl = message.getSoundElem().getSourceUrl();
                                        holder.binding.ivFriendVoicePlay.setVisibility(View.GONE);
                                        holder.binding.givFriendVoicePlaying.setVisibility(View.VISIBLE);

                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                voiceUrl = "";
                                                holder.binding.ivFriendVoicePlay.setVisibility(View.VISIBLE);
                                                holder.binding.givFriendVoicePlaying.setVisibility(View.GONE);
                                                holder.binding.flFriendVoiceDot.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }else {
                                    voiceUrl = message.getSoundElem().getSourceUrl();
                                    holder.binding.ivFriendVoicePlay.setVisibility(View.GONE);
                                    holder.binding.givFriendVoicePlaying.setVisibility(View.VISIBLE);

                                    MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            voiceUrl = "";
                                            holder.binding.ivFriendVoicePlay.setVisibility(View.VISIBLE);
                                            holder.binding.givFriendVoicePlaying.setVisibility(View.GONE);
                                            holder.binding.flFriendVoiceDot.setVisibility(View.GONE);
                                        }
                                    });

                                }
                            }
                        });
                        break;
                    case 104:
                        holder.binding.flFriendVideo.setVisibility(View.VISIBLE);
                        VideoElem videoElem = message.getVideoElem();
                        // Video rows here mirror the own side: mm:ss duration, snapshot sized by
                        // scale, and a tap passes the "url" extra.
                        String videoTime = TimeUtil.getTime((int) videoElem.getDuration(), "mm:ss");
                        holder.binding.tvFriendVideoTime.setText(videoTime);
                        int videoWidth = message.getVideoElem().getSnapshotWidth();
                        int videoHeight = message.getVideoElem().getSnapshotHeight();
                        scale(holder.binding.ivFriendVideo, videoWidth, videoHeight, 180);
                        RequestBuilder<Drawable> videoRequestBuilder = (RequestBuilder<Drawable>)
                                IMUtil.loadVideoSnapshot(videoElem).centerInside();
                        videoRequestBuilder.into(holder.binding.ivFriendVideo);

                        holder.binding.flFriendVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("url", videoElem.getVideoUrl());
                                JumpItent.jump(activity, VideoDetailActivity.class, bundle);
                            }
                        });
                        break;
                    case 110:
                        holder.binding.llFriendMsgShare.setVisibility(View.VISIBLE);
                        holder.binding.llFriendShareArticle.setVisibility(View.GONE);
                        holder.binding.llFriendShareUser.setVisibility(View.GONE);

                        // Parsed and branched like the own side's share card, using the
                        // friend-side views.
                        ShareBean shareBean = GsonHel.fromJson(message.getCustomElem().getExtension(), ShareBean.class);
                        if (shareBean.getShareType()==1){
                            holder.binding.llFriendShareArticle.setVisibility(View.VISIBLE);
                            ArticleBean item = shareBean.getAiArticle();

                            holder.binding.tvFriendShareDetail.setText(item.getDetails());
                            holder.binding.tvFriendShareName.setText(item.getUsername());
                            Glide.with(activity).load(item.getProfilePhoto())
                                    .placeholder(R.mipmap.profilephoto_placeholder)
                                    .into(holder.binding.ciFriendShareHead);
                            if (item.getImgUrlList().size() > 0) {
                                holder.binding.ivFriendShareImg.setVisibility(View.VISIBLE);
                                Glide.with(activity).load(item.getImgUrlList().get(0)).placeholder(R.mipmap.pic_placeholder).into(holder.binding.ivFriendShareImg);
                            } else {
                                holder.binding.ivFriendShareImg.setVisibility(View.GONE);
                            }
                            holder.binding.llFriendMsgShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("articleId", item.getId());
                                    JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
                                }
                            });
                        }
                        if (shareBean.getShareType()==2){
                            holder.binding.llFriendShareUser.setVisibility(View.VISIBLE);
                            UserBean item = shareBean.getUserInfo();
                            Glide.with(activity).load(item.getProfilePhoto())
                                    .placeholder(R.mipmap.profilephoto_placeholder)
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3))))
                                    .into(holder.binding.ivFriendShareUserImg);
                            holder.binding.tvFriendShareUserName.setText(item.getUserName());
                            holder.binding.tvFriendShareUserSign.setText(item.getPersonalSignature());
                            holder.binding.tvFriendShareUserIntro.setText(item.getIntro());
                            holder.binding.llFriendMsgShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("userId", item.getId());
                                    JumpItent.jump(activity, OwnPageActivity.class, bundle);
                                }
                            });
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断是否显示时间
        MsgExpand ext = (MsgExpand) message.getExt();
        if (ext.isShowTime){
            String time = TimeUtil.getTimeString(message.getSendTime());
            holder.binding.tvMsgTime.setVisibility(View.VISIBLE);
            holder.binding.tvMsgTime.setText(time);
        }else {
            holder.binding.tvMsgTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any messages exist.
        return data == null ? 0 : data.size();
    }

    /**
     * Fits the view to a width×height source under a cap of pxWidth converted by
     * DensityUtils.dp2px. A zero side becomes 1 so the height calculation never divides by zero.
     * If the cap exceeds the source width, the source size is used unchanged. Otherwise the width
     * is the cap and the height keeps the ratio. Example with a 540 px cap: 1080×720 gives
     * 540×360, and 400×300 stays 400×300. Only the view's layout params change.
     */
    public void scale(ImageView imageView, int width, int height, int pxWidth) {
        int vWidth = DensityUtils.dp2px(pxWidth);

        width = width == 0 ? 1 : width;
        height = height == 0 ? 1 : height;

        int vHeight;
        if (vWidth > width) {
            vWidth = width;
            vHeight = height;
        } else {
            // Integer arithmetic truncates. Example: cap 540, source 1000×333 gives 540*333/1000 =
            // 179.
            vHeight = vWidth * height / width;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = vWidth;
        layoutParams.height = vHeight;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the generated binding so bind code reaches both halves' views directly.
     */
    static class ChatAdapterViewHolder extends RecyclerView.ViewHolder {

        AdapterChatItemBinding binding;

        public ChatAdapterViewHolder(AdapterChatItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

    /**
     * Replaces the list reference and rebinds every row; voice taps also call it with the current
     * list to refresh the playing indicators.
     */
    public void notifyData(List<Message> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so no voice row shows as playing until a clip is started; compared against
     * each clip's source URL at bind and tap time.
     */
    private String voiceUrl="";
}
