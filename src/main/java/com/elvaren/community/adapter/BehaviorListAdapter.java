/*
 * Binds a list of BehaviorBean activity records into article-card rows, one layout for every
 * record type. Each row shows an action label chosen by the behavior type, a header user, and,
 * when an article is attached, its text with clickable topic ranges, images or a video cover, and
 * like, collect, share and follow controls. Like and collect taps change the ArticleBean and the
 * row's views first, then call the API through RetrofitHelper, and a failed response reverts them.
 * Rows share adapter-wide state: isCollecting blocks collect taps, voiceUrl and MediaManager track
 * one voice clip, and articleMoreBubble keeps one more-menu open.
 */
package com.elvaren.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.article.BehaviorBean;
import com.elvaren.community.bean.topic.TopicFlagBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.databinding.AdapterArticleItemBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.home.video.VideoActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.topic.TopicArticleListActivity;
import com.elvaren.community.ui.xpop.ArticleMoreDialog;
import com.elvaren.community.ui.xpop.ArticleShareBottomPopView;
import com.elvaren.community.ui.xpop.CollectFinishDialog;
import com.elvaren.community.ui.xpop.ReportBottomPopView;
import com.elvaren.community.ui.xpop.ShieldBottomPopView;
import com.elvaren.community.utils.DensityUtils;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.NumberFormatTool;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.community.widget.bubble.Auto;
import com.elvaren.community.widget.bubble.BubbleDialog;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No view types are declared, so every record type uses the same AdapterArticleItemBinding layout.
 * onBindViewHolder adapts it by showing and hiding sections, which is why each bind starts by
 * resetting the section visibility that other branches change.
 */
public class BehaviorListAdapter extends RecyclerView.Adapter<BehaviorListAdapter.ArticleListViewHolder> {


    /**
     * Used as the Glide context, as the source of the window service for screen width, and as the
     * host for every navigation jump and popup built here.
     */
    private Activity activity;
    /**
     * Held by reference: notifyBehaviorData swaps in the caller's list, and remove deletes from it
     * in place, so the caller's list sees those removals too.
     */
    private List<BehaviorBean> data;

    /**
     * Stores both references as given; getItemCount treats a null list as empty, so a null list is
     * allowed until data arrives.
     */
    public BehaviorListAdapter(Activity activity, List<BehaviorBean> data){
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ArticleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself when it
        // lays out the row.
        AdapterArticleItemBinding binding = AdapterArticleItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ArticleListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleListViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BehaviorBean newBehaviorBean = data.get(position);
        // Holders are recycled, so these six sections are forced back to their default state on
        // every bind; later branches (article missing, follow record, comment or reply records)
        // then hide or show them for this record.
        holder.binding.tvAction.setVisibility(View.VISIBLE);
        holder.binding.llDetail.setVisibility(View.VISIBLE);
        holder.binding.llAboutLike.setVisibility(View.VISIBLE);//点赞收藏分享
        holder.binding.llCare.setVisibility(View.GONE);
        holder.binding.llComment.setVisibility(View.GONE);//评论
        holder.binding.vLine.setVisibility(View.GONE);//分割线

        // When an article is attached, its author fills the header first; if the record also has
        // doUserInfo, that block runs afterwards and overwrites the avatar, name and profile tap,
        // so the acting user wins the header.
        if (newBehaviorBean.getAiArticle() != null) {
            ArticleBean item = newBehaviorBean.getAiArticle();

            // A hidden article collapses only the content block; header, follow buttons and the
            // like, collect and share bar are still bound below.
            if (item.getHidden()) {
                holder.binding.llContent.setVisibility(View.GONE);
            } else {
                holder.binding.llContent.setVisibility(View.VISIBLE);
            }

            //头像
            Glide.with(activity)
                    .load(item.getProfilePhoto())
                    .placeholder(R.mipmap.profilephoto_placeholder)
                    .into(holder.binding.ciArticleUserImg);

            //个人展示页
            holder.binding.llToUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the article author's profile under the "userId" key; unlike the
                    // acting-user listener set later in this method, this one does not check login
                    // first.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", item.getUserId());
                    JumpItent.jump(activity, OwnPageActivity.class, bundle);
                }
            });

            //用户名
            holder.binding.tvArticleUserName.setText(item.getUsername());

            //评论数
            holder.binding.tvArticleCommentNum.setText(NumberFormatTool.NumberFormat(item.getCommentNum(), "PY"));

            //关注
            //默认不显示
            holder.binding.tvAddCare.setVisibility(View.GONE);
            holder.binding.tvCared.setVisibility(View.GONE);
            holder.binding.tvCareEachother.setVisibility(View.GONE);
            holder.binding.tvCareBack.setVisibility(View.GONE);

            // Follow and follow-back send "0", while already-following and mutual send "1".
            // careUser picks the next local state from the article's current isFollow, not from
            // this string; for example, isFollow 2 shows tvCareBack, a tap sends "0", and success
            // moves the row to 3 and shows tvCareEachother.
            holder.binding.tvAddCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careUser(item.getUserId(), "0", item, holder);
                }
            });
            holder.binding.tvCared.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careUser(item.getUserId(), "1", item, holder);
                }
            });
            holder.binding.tvCareEachother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careUser(item.getUserId(), "1", item, holder);
                }
            });
            holder.binding.tvCareBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    careUser(item.getUserId(), "0", item, holder);
                }
            });
            // Exactly one of the four follow buttons ends up visible: 0 add, 1 followed, 2 follow
            // back, 3 mutual; any other value falls back to the add button.
            switch (item.getIsFollow()) {
                case 0://未关注
                    holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                    break;
                case 1://已经关注
                    holder.binding.tvCared.setVisibility(View.VISIBLE);
                    break;
                case 2://被关注
                    holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                    break;
                case 3://互相关注
                    holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                    break;
            }

            //点赞
            holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(item.getBelikeNum(), "PY"));
            // getLike returns a Boolean that can be null; writing false back into the bean lets
            // the checks below and the click handler unbox it without a NullPointerException.
            if (item.getLike() == null) {
                item.setLike(false);
            }
            if (item.getLike()) {
                holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_on);
            } else {
                holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_off);
            }
            holder.binding.llLikeOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Liking needs a signed-in user; otherwise the app's login flow starts and
                    // nothing changes.
                    if (!App.getInstance().isLogin) {
                        App.getInstance().toLogin();
                        return;
                    }
                    // Optimistic toggle: the request is sent, then icon, flag and count flip at
                    // once. The response arrives later on the main thread and sees the flipped
                    // state, so the failure branch in articleDeleteLike or articleAddLike flips it
                    // back. Example: liked with 12 likes, tap shows 11 and the off icon; a failed
                    // response restores 12 and the on icon.
                    if (item.getLike()) {
                        articleDeleteLike(item, holder);
                        holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_off);
                        item.setLike(!item.getLike());
                        item.setBelikeNum(item.getBelikeNum() - 1);
                        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(item.getBelikeNum(), "PY"));
                    } else {
                        articleAddLike(item, holder);
                        item.setLike(!item.getLike());
                        item.setBelikeNum(item.getBelikeNum() + 1);
                        holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(item.getBelikeNum(), "PY"));
                        holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_on);
                    }
                }
            });

            //收藏
            holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
            // Same null-to-false rule as the like flag, so getFavorite can be unboxed here and in
            // the collect handler.
            if (item.getFavorite() == null) {
                item.setFavorite(false);
            }
            if (item.getFavorite()) {
                holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_on);
            } else {
                holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_off);
            }
            holder.binding.llCollectOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.getInstance().isLogin) {
                        App.getInstance().toLogin();
                        return;
                    }
                    // One pending collect request blocks further collect taps. The flag belongs to
                    // the adapter, so while it is set, taps on every row are ignored, not only
                    // this one. It is cleared when the request ends.
                    if (isCollecting) return;
                    // Same optimistic pattern as likes: the request is sent, then the row flips.
                    // The collect request methods set isCollecting first, and both their success
                    // and error paths clear it and undo this flip on failure.
                    if (item.getFavorite()) {
                        articleDeleteCollect(item, holder);
                        holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_off);
                        item.setFavorite(!item.getFavorite());
                        item.setBecollectNum(item.getBecollectNum() - 1);
                        holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                    } else {
                        articleAddCollect(item, holder);
                        holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_on);
                        item.setFavorite(!item.getFavorite());
                        item.setBecollectNum(item.getBecollectNum() + 1);
                        holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                    }
                }
            });

            //文字内容
            holder.binding.tvArticleContent.setVisibility(View.VISIBLE);
            // The text block stays visible only for non-null, non-empty details; otherwise it is
            // hidden and no spans or movement method are set.
            if (item.getDetails() != null && !item.getDetails().equals("")) {
                String details = item.getDetails();
                // For like, collect, reply and comment records the article text is shown grey and
                // prefixed with "username : " so the line reads as a quote; article records (4500,
                // 4503) show the plain text in black. A null username replaces the whole text with
                // an empty string.
                switch (newBehaviorBean.getBehaviorType()) {
                    case 1000:
                    case 2100:
                    case 4000:
                    case 4100:
                        holder.binding.tvArticleContent.setTextColor(Color.parseColor("#FF666666"));
                        if(item.getUsername() == null){
                            details = "";
                        }else{
                            details = item.getUsername() + " : " + details;
                        }
                        break;

                    case 4500:
                    case 4503:
                        holder.binding.tvArticleContent.setTextColor(Color.parseColor("#FF000000"));
                        break;

                }


                SpannableStringBuilder ssb = new SpannableStringBuilder(details);
                //设置点击
                int userOffset = 0;
                switch (newBehaviorBean.getBehaviorType()) {
                    case 1000:
                    case 2100:
                    case 4000:
                    case 4100:
                        if (item.getUsername() == null) {
                            break;
                        }
                        // The prefix is the name plus " : ", three characters. Example: name "Ann"
                        // gives offset 6, so a topic stored at 0 to 4 is applied at 6 to 10 in the
                        // builder.
                        userOffset = item.getUsername().length() + 3;
                        // An UnderlineSpan subclass is used only to recolor the prefix black and
                        // turn its underline off, so the name stands apart from the grey body.
                        ssb.setSpan(new UnderlineSpan() {
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(Color.parseColor("#FF000000"));
                                ds.setUnderlineText(false);
                            }
                        }, 0, item.getUsername().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        break;
                }

                // Each topic gets two spans over the same shifted range: a ClickableSpan that
                // opens TopicArticleListActivity with "labelName", and a recoloring span that
                // paints it blue without an underline.
                if(item.getLabelList() != null&&item.getLabelList().size() > 0) {
                for (TopicFlagBean topic : item.getLabelList()) {
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            //点击话题
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("labelName", topic.getLabelName());
                            JumpItent.jump(activity, TopicArticleListActivity.class, bundle);
                        }
                    }, userOffset + topic.getStart(), userOffset + topic.getEnd(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new UnderlineSpan() {
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(Color.parseColor("#2778FF"));
                            ds.setUnderlineText(false);
                        }
                    }, topic.getStart() + userOffset, topic.getEnd() + userOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                }
                // Set before the text; the listener given to it opens the article through
                // toDetail, so text taps lead to the detail screen while topic spans open their
                // topic list.
                CustomLinkMovementMethod linkMovementMethod = new CustomLinkMovementMethod();
                linkMovementMethod.setOnTextClickListener(new CustomLinkMovementMethod.TextClickedListener() {
                    @Override
                    public void onTextClicked() {
                        toDetail(item);
                    }
                });
                holder.binding.tvArticleContent.setMovementMethod(linkMovementMethod);
                holder.binding.tvArticleContent.setText(ssb);
            } else {
                holder.binding.tvArticleContent.setVisibility(View.GONE);
            }


            //图片
            switch (item.getImgUrlList().size()) {
                //0图片
                case 0:
                    // No images: both the single-image view and the grid are hidden.
                    holder.binding.oneimg.setVisibility(View.GONE);
                    holder.binding.recyclerView.setVisibility(View.GONE);
                    break;
                // One image is drawn large: the screen width minus 10 dp on each side, with the
                // height kept at the 348.33 to 198.33 ratio. Example: 1080 px screen and 10 dp =
                // 30 px gives width 1020 and height 1020 / 348.33 * 198.33, about 580.75,
                // truncated to 580.
                case 1:
                    holder.binding.oneimg.setVisibility(View.VISIBLE);
                    holder.binding.recyclerView.setVisibility(View.GONE);
                    //计算图片长宽
                    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    ViewGroup.LayoutParams params = holder.binding.oneimg.getLayoutParams();
                    params.width = outMetrics.widthPixels - DensityUtils.dp2px(activity, 10) * 2;
                    params.height = (int) ((float) params.width / 348.33f * 198.33);
                    holder.binding.oneimg.setLayoutParams(params);
                    Glide.with(holder.binding.oneimg)
                            .load(item.getImgUrlList().get(0))
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                            .error(R.mipmap.pic_placeholder)
                            .into(holder.binding.oneimg);
                    break;
                default:
                    //多图，最多显示3张
                    List<String> newArray;
                    // Only the first three URLs are passed to the grid; subList returns a view
                    // backed by the article's list, not a copy. Example: five URLs show the first
                    // three.
                    if (item.getImgUrlList().size() > 3) {
                        newArray = item.getImgUrlList().subList(0, 3);
                    }else{
                        newArray = item.getImgUrlList();
                    }

                    holder.binding.oneimg.setVisibility(View.GONE);
                    holder.binding.recyclerView.setVisibility(View.VISIBLE);
                    // A fresh three-column manager and a fresh ArticleListPicAdapter are built on
                    // every bind, so a recycled grid never keeps the previous row's images; nested
                    // scrolling is off so the grid does not scroll on its own inside the list.
                    FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(activity,
                            3, GridLayoutManager.VERTICAL, false);
                    holder.binding.recyclerView.setLayoutManager(gridLayoutManager);
                    holder.binding.recyclerView.setNestedScrollingEnabled(false);
                    ArticleListPicAdapter articleListPicAdapter = new ArticleListPicAdapter(activity, newArray, item.getId());
                    holder.binding.recyclerView.setAdapter(articleListPicAdapter);
                    // Taps on the frame around the grid open the article, the same target as the
                    // text and content area.
                    holder.binding.flPics.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toDetail(item);
                        }
                    });
                    break;
            }

            /*******************************************视频******************************************/
            //默认隐藏
            holder.binding.flUserVideo.setVisibility(View.GONE);
            // The video block is hidden by default and shown only for a non-null URL whose string
            // form is non-empty; it uses the same width and ratio as a single image, and Glide is
            // given the video URL itself as the cover source.
            if (item.getVideoUrl() != null && !item.getVideoUrl().toString().isEmpty()) {
                //显示视频
                holder.binding.flUserVideo.setVisibility(View.VISIBLE);
                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                ViewGroup.LayoutParams params = holder.binding.ivUserVideo.getLayoutParams();
                params.width = outMetrics.widthPixels - DensityUtils.dp2px(activity, 10) * 2;
                params.height = (int) ((float) params.width / 348.33f * 198.33);
                holder.binding.ivUserVideo.setLayoutParams(params);
                Glide.with(holder.binding.ivUserVideo)
                        .load(item.getVideoUrl())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                        .error(R.mipmap.pic_placeholder)
                        .into(holder.binding.ivUserVideo);
                // A video tap goes through toDetail, which sends articles with a video URL to
                // VideoActivity.
                holder.binding.flUserVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDetail(item);
                    }
                });
            }

            // Taps anywhere on the content block open the article; the inner text, grid frame and
            // video listeners route to the same toDetail.
            holder.binding.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(item);
                }
            });

            //举报或屏蔽
            holder.binding.llArticleMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report or shield bubble anchored on the more button of this row.
                    popArticleMore(holder, item, position);
                }
            });

            holder.binding.llShareOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing has no login check here; popShare builds the share data from this
                    // article.
                    popShare(item);
                }
            });

        }else{
            // Without an article, the detail and like bar sections are hidden; the header can
            // still be filled from doUserInfo below.
            holder.binding.llDetail.setVisibility(View.GONE);
            holder.binding.llAboutLike.setVisibility(View.GONE);
        }

        // The acting user replaces the article author in the header; this profile tap requires
        // login, and all four follow buttons are hidden because follow state belongs to the
        // article author, not the acting user.
        if(newBehaviorBean.getDoUserInfo() != null){
            UserBean userBean = newBehaviorBean.getDoUserInfo();
            //头像
            Glide.with(activity)
                    .load(userBean.getProfilePhoto())
                    .placeholder(R.mipmap.profilephoto_placeholder)
                    .into(holder.binding.ciArticleUserImg);
            holder.binding.llToUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!App.getInstance().isLogin) {
                        App.getInstance().toLogin();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId", userBean.getId());
                    JumpItent.jump(activity, OwnPageActivity.class, bundle);
                }
            });
            //用户名
            holder.binding.tvArticleUserName.setText(userBean.getUsername());

            holder.binding.tvAddCare.setVisibility(View.GONE);
            holder.binding.tvCared.setVisibility(View.GONE);
            holder.binding.tvCareEachother.setVisibility(View.GONE);
            holder.binding.tvCareBack.setVisibility(View.GONE);
        }

        // Only set when the record carries a time; article records overwrite it with the article's
        // own createTime further down.
        if(newBehaviorBean.getCreateTime() != null){
            holder.binding.tvArticleTime.setText(newBehaviorBean.getCreateTime());
        }

        // Picks the action label and extra sections from the behavior type: 1000 like and 2100
        // collect show only the divider, 4100 comment shows the user's comment, 4000 reply shows
        // the comment and its reply, 3100 follow shows the followed user's card, and 4500 or 4503
        // article rows hide the label.
        switch (newBehaviorBean.getBehaviorType()) {
            case 1000://点赞
                holder.binding.tvAction.setText("点赞了该动态");
                holder.binding.vLine.setVisibility(View.VISIBLE);
                break;
            case 2100://收藏
                holder.binding.tvAction.setText("收藏了该动态");
                holder.binding.vLine.setVisibility(View.VISIBLE);
                break;
            case 4100://评论
                holder.binding.tvAction.setText("评论了该动态");
                holder.binding.llComment.setVisibility(View.VISIBLE);
                holder.binding.llCommentBack.setVisibility(View.GONE);

                // The comment caption is first-person only when a signed-in user's id equals the
                // record's userId; signed-out users and other users get the third-person caption.
                if(App.getInstance().isLogin && App.getInstance().userBean != null){
                    if(newBehaviorBean.getUserId().equals(App.getInstance().userBean.getUserInfo().getId())){
                        holder.binding.tvCommentDo.setText("你的评论：");
                    }else {
                        holder.binding.tvCommentDo.setText("他的评论：");
                    }
                }else{
                    holder.binding.tvCommentDo.setText("他的评论：");
                }
                // All three comment views are cleared first, then at most one is shown by
                // commentType: "1" text, "2" image with an optional caption, "3" voice. Any other
                // type leaves all three hidden.
                holder.binding.tvYouCommentContent.setVisibility(View.GONE);
                holder.binding.ivYouCommentImg.setVisibility(View.GONE);
                holder.binding.flYouPlayRecord.setVisibility(View.GONE);

                if(newBehaviorBean.getAiArticleComment() != null){
                    switch (newBehaviorBean.getAiArticleComment().getCommentType()){
                        case "1"://文字
                            holder.binding.tvYouCommentContent.setText(newBehaviorBean.getAiArticleComment().getDetails());
                            holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                            break;
                        case "2"://图片
                            holder.binding.ivYouCommentImg.setVisibility(View.VISIBLE);
                            // The caption for an image comment appears only when details is
                            // non-empty; an empty string leaves the text view hidden.
                            if(!newBehaviorBean.getAiArticleComment().getDetails().isEmpty()){
                                holder.binding.tvYouCommentContent.setText(newBehaviorBean.getAiArticleComment().getDetails());
                                holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                            }
                            Glide.with(holder.binding.ivYouCommentImg)
                                    .load(newBehaviorBean.getAiArticleComment().getLinkUrl())
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                                    .error(R.mipmap.profilephoto_placeholder)
                                    .into(holder.binding.ivYouCommentImg);
                            // The viewer takes a one-item list, so the zoomed view starts and
                            // stays on this single image, opening from the thumbnail view.
                            List<Object> urls = new ArrayList<>();
                            urls.add(newBehaviorBean.getAiArticleComment().getLinkUrl());
                            holder.binding.ivYouCommentImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new XPopup.Builder(activity)
                                            .isTouchThrough(true)
                                            .asImageViewer(holder.binding.ivYouCommentImg, 0, urls, false, true, -1, -1, ConvertUtils.dp2px(10), true, Color.rgb(0, 0, 0), null, new SmartGlideImageLoader(true,R.mipmap.profilephoto_placeholder), null)
                                            .show();
                                }
                            });
                            break;
                        case "3"://语音
                            holder.binding.flYouPlayRecord.setVisibility(View.VISIBLE);
                            // The duration is followed by two single quotes, so an audio time of
                            // 15 displays as 15''; each bind starts with the play icon shown and
                            // the playing animation hidden.
                            holder.binding.tvYouPlayRecordTime.setText(newBehaviorBean.getAiArticleComment().getAudioTime() + "\'\'");
                            holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                            holder.binding.givYouPlaying.setVisibility(View.GONE);
                            holder.binding.flYouPlayRecord.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One MediaManager serves all rows, and voiceUrl records which
                                    // clip this adapter last started. A tap on the clip that is
                                    // playing stops and releases it and restores the play icon. A
                                    // tap on a different clip releases the current one and rebinds
                                    // every other row, which resets their playing animation to the
                                    // play icon. After that the new clip starts.
                                    if (MediaManager.isPlaying()) {
                                        if (voiceUrl.equals(newBehaviorBean.getAiArticleComment().getLinkUrl())) {
                                            holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givYouPlaying.setVisibility(View.GONE);
                                            MediaManager.pause();
                                            MediaManager.release();
                                        } else {
                                            MediaManager.release();
                                            notifyOtherRows(holder);
                                            voiceUrl = newBehaviorBean.getAiArticleComment().getLinkUrl();
                                            holder.binding.ivYouPlay.setVisibility(View.GONE);
                                            holder.binding.givYouPlaying.setVisibility(View.VISIBLE);
                                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                                    holder.binding.givYouPlaying.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    } else {
                                        // Nothing is playing, so the clip starts directly and
                                        // voiceUrl records it; the completion callback restores
                                        // the play icon on this holder.
                                        voiceUrl = newBehaviorBean.getAiArticleComment().getLinkUrl();
                                        holder.binding.ivYouPlay.setVisibility(View.GONE);
                                        holder.binding.givYouPlaying.setVisibility(View.VISIBLE);
                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                                holder.binding.givYouPlaying.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                            });
                            break;
                    }
                }else{
                    //该评论被删除
                    holder.binding.tvYouCommentContent.setText("该评论已删除");
                    holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                }
                break;
            // A reply record shows two parts: the user's own comment in the "You" views, bound
            // with the same rules as a comment record, and the reply to it in the "Back" views.
            case 4000://回复
                holder.binding.tvAction.setText("回复了该动态");
                holder.binding.llComment.setVisibility(View.VISIBLE);
                holder.binding.llCommentBack.setVisibility(View.VISIBLE);
                if(App.getInstance().isLogin && App.getInstance().userBean != null){
                    if(newBehaviorBean.getUserId().equals(App.getInstance().userBean.getUserInfo().getId())){
                        holder.binding.tvCommentDo.setText("你的评论：");
                    }else {
                        holder.binding.tvCommentDo.setText("他的评论：");
                    }
                }else{
                    holder.binding.tvCommentDo.setText("他的评论：");
                }

                holder.binding.tvYouCommentContent.setVisibility(View.GONE);
                holder.binding.ivYouCommentImg.setVisibility(View.GONE);
                holder.binding.flYouPlayRecord.setVisibility(View.GONE);
                if(newBehaviorBean.getAiArticleComment() != null){
                    switch (newBehaviorBean.getAiArticleComment().getCommentType()){
                        case "1"://文字
                            holder.binding.tvYouCommentContent.setText(newBehaviorBean.getAiArticleComment().getDetails());
                            holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                            break;
                        case "2"://图片
                            holder.binding.ivYouCommentImg.setVisibility(View.VISIBLE);
                            if(!newBehaviorBean.getAiArticleComment().getDetails().isEmpty()){
                                holder.binding.tvYouCommentContent.setText(newBehaviorBean.getAiArticleComment().getDetails());
                                holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                            }
                            Glide.with(holder.binding.ivYouCommentImg)
                                    .load(newBehaviorBean.getAiArticleComment().getLinkUrl())
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                                    .error(R.mipmap.profilephoto_placeholder)
                                    .into(holder.binding.ivYouCommentImg);

                            List<Object> urls = new ArrayList<>();
                            urls.add(newBehaviorBean.getAiArticleComment().getLinkUrl());
                            holder.binding.ivYouCommentImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new XPopup.Builder(activity)
                                            .isTouchThrough(true)
                                            .asImageViewer(holder.binding.ivYouCommentImg, 0, urls, false, true, -1, -1, ConvertUtils.dp2px(10), true, Color.rgb(0, 0, 0), null, new SmartGlideImageLoader(true,R.mipmap.profilephoto_placeholder), null)
                                            .show();
                                }
                            });
                            break;
                        case "3"://语音
                            holder.binding.flYouPlayRecord.setVisibility(View.VISIBLE);
                            holder.binding.tvYouPlayRecordTime.setText(newBehaviorBean.getAiArticleComment().getAudioTime() + "\'\'");
                            holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                            holder.binding.givYouPlaying.setVisibility(View.GONE);
                            holder.binding.flYouPlayRecord.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (MediaManager.isPlaying()) {
                                        if (voiceUrl.equals(newBehaviorBean.getAiArticleComment().getLinkUrl())) {
                                            holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givYouPlaying.setVisibility(View.GONE);
                                            MediaManager.pause();
                                            MediaManager.release();
                                        } else {
                                            MediaManager.release();
                                            notifyOtherRows(holder);
                                            // notifyOtherRows skips this row, so if the reply clip
                                            // in this same row was the one playing, its icon is
                                            // reset by hand before the comment clip starts.
                                            holder.binding.ivBackPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givBackPlaying.setVisibility(View.GONE);
                                            voiceUrl = newBehaviorBean.getAiArticleComment().getLinkUrl();
                                            holder.binding.ivYouPlay.setVisibility(View.GONE);
                                            holder.binding.givYouPlaying.setVisibility(View.VISIBLE);
                                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                                    holder.binding.givYouPlaying.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    } else {
                                        voiceUrl = newBehaviorBean.getAiArticleComment().getLinkUrl();
                                        holder.binding.ivYouPlay.setVisibility(View.GONE);
                                        holder.binding.givYouPlaying.setVisibility(View.VISIBLE);
                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                                holder.binding.givYouPlaying.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                            });
                            break;
                    }
                }else{
                    //该评论被删除
                    holder.binding.tvYouCommentContent.setText("该评论已删除");
                    holder.binding.tvYouCommentContent.setVisibility(View.VISIBLE);
                }

                // The reply views are cleared before the reply's commentType picks which one to
                // show, using the same "1", "2" and "3" rules.
                holder.binding.tvCommentContent.setVisibility(View.GONE);
                holder.binding.ivBackCommentImg.setVisibility(View.GONE);
                holder.binding.flBackPlayRecord.setVisibility(View.GONE);

                // A missing reply shows the deleted-reply text instead of leaving the reply area
                // empty.
                if(newBehaviorBean.getAiArticleCommentAfter() != null){
                    switch (newBehaviorBean.getAiArticleCommentAfter().getCommentType()){
                        case "1"://文字
                            holder.binding.tvCommentContent.setText(newBehaviorBean.getAiArticleCommentAfter().getDetails());
                            holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
                            break;
                        case "2"://图片
                            holder.binding.ivBackCommentImg.setVisibility(View.VISIBLE);
                            if(!newBehaviorBean.getAiArticleCommentAfter().getDetails().isEmpty()){
                                holder.binding.tvCommentContent.setText(newBehaviorBean.getAiArticleCommentAfter().getDetails());
                                holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
                            }
                            Glide.with(holder.binding.ivBackCommentImg)
                                    .load(newBehaviorBean.getAiArticleCommentAfter().getLinkUrl())
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                                    .error(R.mipmap.profilephoto_placeholder)
                                    .into(holder.binding.ivBackCommentImg);

                            List<Object> urls = new ArrayList<>();
                            urls.add(newBehaviorBean.getAiArticleCommentAfter().getLinkUrl());
                            holder.binding.ivBackCommentImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new XPopup.Builder(activity)
                                            .isTouchThrough(true)
                                            .asImageViewer(holder.binding.ivBackCommentImg, 0, urls, false, true, -1, -1, ConvertUtils.dp2px(10), true, Color.rgb(0, 0, 0), null, new SmartGlideImageLoader(true,R.mipmap.profilephoto_placeholder), null)
                                            .show();
                                }
                            });
                            break;
                        case "3"://语音
                            // The reply's voice clip uses the Back views but shares voiceUrl and
                            // MediaManager with every other clip in the list.
                            holder.binding.flBackPlayRecord.setVisibility(View.VISIBLE);
                            holder.binding.tvBackPlayRecordTime.setText(newBehaviorBean.getAiArticleCommentAfter().getAudioTime() + "\'\'");
                            holder.binding.ivBackPlay.setVisibility(View.VISIBLE);
                            holder.binding.givBackPlaying.setVisibility(View.GONE);
                            holder.binding.flBackPlayRecord.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (MediaManager.isPlaying()) {
                                        if (voiceUrl.equals(newBehaviorBean.getAiArticleCommentAfter().getLinkUrl())) {
                                            holder.binding.ivBackPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givBackPlaying.setVisibility(View.GONE);
                                            MediaManager.pause();
                                            MediaManager.release();
                                        } else {
                                            MediaManager.release();
                                            notifyOtherRows(holder);
                                            // Mirror of the comment-clip case: the comment clip in
                                            // this same row is reset by hand because
                                            // notifyOtherRows does not rebind this row.
                                            holder.binding.ivYouPlay.setVisibility(View.VISIBLE);
                                            holder.binding.givYouPlaying.setVisibility(View.GONE);
                                            voiceUrl = newBehaviorBean.getAiArticleCommentAfter().getLinkUrl();
                                            holder.binding.ivBackPlay.setVisibility(View.GONE);
                                            holder.binding.givBackPlaying.setVisibility(View.VISIBLE);
                                            MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    holder.binding.ivBackPlay.setVisibility(View.VISIBLE);
                                                    holder.binding.givBackPlaying.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    } else {
                                        voiceUrl = newBehaviorBean.getAiArticleCommentAfter().getLinkUrl();
                                        holder.binding.ivBackPlay.setVisibility(View.GONE);
                                        holder.binding.givBackPlaying.setVisibility(View.VISIBLE);
                                        MediaManager.playSound(voiceUrl, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                holder.binding.ivBackPlay.setVisibility(View.VISIBLE);
                                                holder.binding.givBackPlaying.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                            });
                            break;
                    }
                }else{
                    //该评论被删除
                    holder.binding.tvCommentContent.setText("该评论已删除");
                    holder.binding.tvCommentContent.setVisibility(View.VISIBLE);
                }

                // The reply header reads the replied-to user's name followed by a "'s reply"
                // suffix; without BeUserInfo the header text is left as it was.
                if(newBehaviorBean.getBeUserInfo() != null){
                    holder.binding.tvCommentBackName.setText(newBehaviorBean.getBeUserInfo().getUserName() + "的回复：");
                }
                break;
            // A follow record hides the article sections and shows a card for the followed user
            // with avatar, name and fan count. Both BeUserInfo and DoUserInfo are read without
            // null checks, so records of this type must carry both.
            case 3100://关注用户
                holder.binding.tvAction.setText("关注了该用户");
                holder.binding.llDetail.setVisibility(View.GONE);
                holder.binding.llAboutLike.setVisibility(View.GONE);
                holder.binding.llCare.setVisibility(View.VISIBLE);

                Glide.with(activity)
                        .load(newBehaviorBean.getBeUserInfo().getProfilePhoto())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .into(holder.binding.ciCaredUserImg);
                holder.binding.tvCaredUserName.setText(newBehaviorBean.getBeUserInfo().getUserName());
                holder.binding.tvCaredNumb.setText(NumberFormatTool.NumberFormat(newBehaviorBean.getBeUserInfo().getCountFans(), "PY") + "人关注");

                Glide.with(activity)
                        .load(newBehaviorBean.getDoUserInfo().getProfilePhoto())
                        .placeholder(R.mipmap.profilephoto_placeholder)
                        .into(holder.binding.ciArticleUserImg);
                // Replaces the header tap with one that opens the acting user's profile without a
                // login check.
                holder.binding.llToUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userId", newBehaviorBean.getDoUserInfo().getId());
                        JumpItent.jump(activity, OwnPageActivity.class, bundle);
                    }
                });

                // Tapping the followed-user card opens that user's profile.
                holder.binding.llCare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userId", newBehaviorBean.getBeUserInfo().getId());
                        JumpItent.jump(activity, OwnPageActivity.class, bundle);
                    }
                });

                //用户名
                holder.binding.tvArticleUserName.setText(newBehaviorBean.getDoUserInfo().getUsername());

                break;
            case 4500:
            case 4503://文章
                // Article rows take their time from the article; getAiArticle is read without a
                // null check, which holds for rows built by notifyData.
                holder.binding.tvArticleTime.setText(newBehaviorBean.getAiArticle().getCreateTime());
                holder.binding.llArticleMore.setVisibility(View.VISIBLE);
                holder.binding.llCareAbout.setVisibility(View.VISIBLE);
                //自己的文章不显示更多和关注
                if (App.getInstance().isLogin && App.getInstance().userBean != null
                        && newBehaviorBean.getUserId() != null
                        && newBehaviorBean.getUserId().equals(App.getInstance().userBean.getUserInfo().getId())) {
                    holder.binding.llArticleMore.setVisibility(View.GONE);
                    holder.binding.llCareAbout.setVisibility(View.GONE);
                }
                holder.binding.tvAction.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds only the generated binding; the adapter and its click callbacks reach every view
     * through this field.
     */
    static class ArticleListViewHolder extends RecyclerView.ViewHolder {

        public ArticleListViewHolder(AdapterArticleItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        AdapterArticleItemBinding binding;
    }

    /**
     * The more-menu bubble shown last; popArticleMore dismisses it before storing and showing a
     * new one, so at most one stays open.
     */
    private BubbleDialog articleMoreBubble;

    /**
     * Wraps each article as a type-4500 record with the article author's id as userId, replaces
     * data with this new list and redraws everything. A null newData throws in the loop.
     */
    public void notifyData(List<ArticleBean> newData) {
        List<BehaviorBean> newBehaviorBeans = new ArrayList<>();
        for(ArticleBean articleBean:newData){
            BehaviorBean behaviorBean = new BehaviorBean();
            behaviorBean.setAiArticle(articleBean);
            behaviorBean.setBehaviorType(4500);
            behaviorBean.setUserId(articleBean.getUserId());
            newBehaviorBeans.add(behaviorBean);
        }
        data = newBehaviorBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Read only by the collect tap handler; set by both collect request methods and cleared in
     * their success and error callbacks.
     */
    private boolean isCollecting = false;


    /**
     * Rebinds every row except the holder's own, whose clip is about to play.
     */
    private void notifyOtherRows(RecyclerView.ViewHolder holder) {
        // Example: a tap in row 2 of 6 rebinds rows 0 and 1 (count 2) and rows 3 to 5 (count 6 - 2
        // - 1 = 3), leaving row 2 alone.
        int pos = holder.getAdapterPosition();
        notifyItemRangeChanged(0, pos);
        notifyItemRangeChanged(pos + 1, getItemCount() - pos - 1);
    }

    /**
     * Swaps in the caller's list by reference and redraws every row.
     */
    public void notifyBehaviorData(List<BehaviorBean> newData) {
        data = newData;
        this.notifyDataSetChanged();
    }

    /**
     * Deletes every row whose article id equals articleId, sending a removal and a range change
     * per hit, then redraws the whole list. Each visited row must carry an article, since
     * getAiArticle is read without a null check.
     */
    public void remove(String articleId) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getAiArticle().getId().equals(articleId)) {
                data.remove(i);
                this.notifyItemRemoved(i); // 局部刷新
                this.notifyItemRangeChanged(i, data.size()); // 局部刷新
            }
        }
        notifyBehaviorData(data);
    }

    /**
     * Reporting needs a signed-in user; the popup gets the article id and its author's id.
     */
    private void popReport(ArticleBean item) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        ReportBottomPopView reportBottomPopView = new ReportBottomPopView(activity, item.getId(), item.getUserId());
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(reportBottomPopView).show();
    }

    /**
     * Shielding needs a signed-in user; the popup is given this adapter as well as the article and
     * author ids.
     */
    private void popShield(ArticleBean item) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        ShieldBottomPopView shieldBottomPopView = new ShieldBottomPopView(activity, item.getId(), item.getUserId(), this, 1);
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(shieldBottomPopView).show();
    }

    /**
     * Shares with type 1 and the whole article attached; the activity is passed twice to the
     * popup's constructor.
     */
    private void popShare(ArticleBean item) {
        ShareBean shareBean = new ShareBean(item.getUserId());
        shareBean.setShareType(1);
        shareBean.setAiArticle(item);
        ArticleShareBottomPopView articleShareBottomPopView = new ArticleShareBottomPopView(activity, activity, shareBean);
        new XPopup.Builder(activity).hasStatusBarShadow(true).asCustom(articleShareBottomPopView).show();
    }

    /**
     * Shows the collect-done dialog and dismisses it 2000 ms later. The Handler is created on the
     * calling thread's looper, which is the main thread here because the only caller runs in an
     * observeOn(mainThread) callback.
     */
    private void popCollectFinish(String apicleId, String userId) {
        CollectFinishDialog collectFinishDialog = new CollectFinishDialog(activity, apicleId, userId);
        collectFinishDialog.show();
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                collectFinishDialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Builds the bubble anchored on this row's more button with automatic up or down placement;
     * its report and shield buttons call popReport and popShield for this article.
     */
    private void popArticleMore(ArticleListViewHolder holder, ArticleBean item, int position) {
        ArticleMoreDialog bubbleDialog = (ArticleMoreDialog) new ArticleMoreDialog(this.activity).autoPosition(Auto.UP_AND_DOWN).setOffsetX(-30)
                .setClickedView(holder.binding.llArticleMore);
        bubbleDialog.setAutoPositionForUpDown(true, 5, -25);
        bubbleDialog.setRepotClickListener(new ArticleMoreDialog.OnClickCustomButtonListener() {
            @Override
            public void onClick() {
                //举报
                popReport(item);
            }
        });
        bubbleDialog.setShieldClickListener(new ArticleMoreDialog.OnClickCustomButtonListener() {
            @Override
            public void onClick() {
                //屏蔽
                popShield(item);
            }
        });
        if (this.articleMoreBubble != null) {
            this.articleMoreBubble.dismiss();
        }
        this.articleMoreBubble = bubbleDialog;

        bubbleDialog.show();
    }

    /**
     * Not optimistic: the row changes only after a successful response. Success steps the local
     * state from its current value, 0 to 1, 1 to 0, 2 to 3, 3 to 2, and for any other value only
     * hides tvCared and keeps the value. The new value is then broadcast through CareManager with
     * the author's id; a failed response shows the server message.
     */
    public void careUser(String userId, String isFollow, ArticleBean item, ArticleListViewHolder holder) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("isFollow", isFollow);
        map.put("followUserId", userId);
        Observable<BasicResponse<String>> observable = service.addFollow(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (stringBasicResponse.isSuccess()) {


                            switch (item.getIsFollow()) {
                                case 0://未关注
                                    holder.binding.tvAddCare.setVisibility(View.GONE);
                                    holder.binding.tvCared.setVisibility(View.VISIBLE);
                                    item.setIsFollow(1);
                                    break;
                                case 1://已经关注
                                    holder.binding.tvCared.setVisibility(View.GONE);
                                    holder.binding.tvAddCare.setVisibility(View.VISIBLE);
                                    item.setIsFollow(0);
                                    break;
                                case 2://被关注
                                    holder.binding.tvCareBack.setVisibility(View.GONE);
                                    holder.binding.tvCareEachother.setVisibility(View.VISIBLE);
                                    item.setIsFollow(3);
                                    break;
                                case 3://互相关注
                                    holder.binding.tvCareEachother.setVisibility(View.GONE);
                                    holder.binding.tvCareBack.setVisibility(View.VISIBLE);
                                    item.setIsFollow(2);
                                    break;
                                default:
                                    holder.binding.tvCared.setVisibility(View.GONE);
                                    break;
                            }

                            CareManager.getInstance().sendChange(item.getUserId(), item.getIsFollow());
                        } else {
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * The caller has already shown the liked state; a successful response changes nothing, and a
     * failed one turns the icon off, clears the flag, subtracts one from the count and shows the
     * server message. Errors go to DefaultObserver's own onError.
     */
    public void articleAddLike(ArticleBean item, ArticleListViewHolder holder) {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject", item.getId());
        map.put("beUserId", item.getUserId());
        Observable<BasicResponse<String>> observable = service.articleAddLike(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (!stringBasicResponse.isSuccess()) {
                            holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_off);
                            item.setLike(!item.getLike());
                            item.setBelikeNum(item.getBelikeNum() - 1);
                            holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(item.getBelikeNum(), "PY"));
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirror of articleAddLike: a failed response restores the liked flag, adds one back to the
     * count and turns the icon on again.
     */
    public void articleDeleteLike(ArticleBean item, ArticleListViewHolder holder) {
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("behaviorObject", item.getId());
        map.put("beUserId", item.getUserId());
        Observable<BasicResponse<String>> observable = service.articleDeleteLike(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        if (!stringBasicResponse.isSuccess()) {
                            item.setLike(!item.getLike());
                            item.setBelikeNum(item.getBelikeNum() + 1);
                            holder.binding.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(item.getBelikeNum(), "PY"));
                            holder.binding.ivArticleLike.setImageResource(R.mipmap.article_like_on);
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * The collect flag is set before the request and cleared when the request ends. The caller
     * has already flipped the UI, so success only shows the collected dialog, and failure reverts
     * the icon, flag and count.
     */
    public void articleAddCollect(ArticleBean item, ArticleListViewHolder holder) {
        isCollecting = true;
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", item.getId());
        map.put("beUserId", item.getUserId());
        Observable<BasicResponse<String>> observable = service.articleAddCollect(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Clears the gate first so collect taps work again, then undoes the
                        // caller's flip. Example: 8 collects, tap shows 9 and the on icon, an
                        // error returns to 8 and the off icon.
                        isCollecting = false;
                        holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_off);
                        item.setFavorite(!item.getFavorite());
                        item.setBecollectNum(item.getBecollectNum() - 1);
                        holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        isCollecting = false;
                        if (stringBasicResponse.isSuccess()) {
                            // Only a successful add shows the dialog; a successful remove in
                            // articleDeleteCollect shows nothing.
                            popCollectFinish(item.getId(), item.getUserId());
                        } else {
                            holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_off);
                            item.setFavorite(!item.getFavorite());
                            item.setBecollectNum(item.getBecollectNum() - 1);
                            holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Mirror of articleAddCollect for removal: the gate is set before the request, and both
     * callbacks clear it; failure restores the on icon, the flag and one count.
     */
    public void articleDeleteCollect(ArticleBean item, ArticleListViewHolder holder) {
        isCollecting = true;
        IdeaApiService service = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", item.getId());
        map.put("beUserId", item.getUserId());
        Observable<BasicResponse<String>> observable = service.articleDeleteCollect(map);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        isCollecting = false;
                        holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_on);
                        item.setFavorite(!item.getFavorite());
                        item.setBecollectNum(item.getBecollectNum() + 1);
                        holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(BasicResponse<String> stringBasicResponse) {
                        isCollecting = false;
                        if (!stringBasicResponse.isSuccess()) {
                            holder.binding.ivArticleCollect.setImageResource(R.mipmap.article_collect_on);
                            item.setFavorite(!item.getFavorite());
                            item.setBecollectNum(item.getBecollectNum() + 1);
                            holder.binding.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(item.getBecollectNum(), "PY"));
                            ToastUtils.showShort(stringBasicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Articles with a non-empty video URL open VideoActivity, all others ArticleDetailsActivity,
     * both with the id under "articleId"; each path logs the id at error level.
     */
    private void toDetail(ArticleBean item) {
        if (item.getVideoUrl() != null && !item.getVideoUrl().toString().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleId", item.getId());
            Log.e("articleId", item.getId());
            JumpItent.jump(activity, VideoActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleId", item.getId());
            Log.e("articleId", item.getId());
            JumpItent.jump(activity, ArticleDetailsActivity.class, bundle);
        }
    }

    /**
     * URL of the clip this adapter started last, null until the first play; it is compared only
     * while MediaManager reports playback, to tell a tap on the playing clip from a tap on another
     * one.
     */
    private String voiceUrl;

}
