/*
 * Wraps one inflated adapter_article_item layout, whose root is a LinearLayout, and holds a typed
 * reference to each required descendant view so callers avoid repeated findViewById calls. Both
 * inflate overloads inflate the layout, optionally attach it to a parent, then hand the root to
 * bind. bind looks up every view by resource ID in a fixed order and calls the private constructor
 * only when all are present. The first missing ID stops the search and is reported by resource
 * name in a NullPointerException. Every field is final, so a binding never changes after
 * construction.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.SpannableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * An instance exists only after bind has found every required view, so code holding one may use
 * any public field without null checks; the object keeps no state beyond these references.
 */
public final class AdapterArticleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView ciArticleUserImg;

    @NonNull
    public final CircleImageView ciCaredUserImg;

    @NonNull
    public final FrameLayout flBackPlayRecord;

    @NonNull
    public final FrameLayout flPics;

    @NonNull
    public final FrameLayout flUserVideo;

    /**
     * Like the other FrameLayout fields, bound by its snake-case ID, here R.id.fl_you_play_record,
     * and required to be present for bind to succeed.
     */
    @NonNull
    public final FrameLayout flYouPlayRecord;

    /**
     * GifImageView, from the pl.droidsonroids.gif library, is bound the same way to
     * R.id.giv_back_playing; the next field uses R.id.giv_you_playing.
     */
    @NonNull
    public final GifImageView givBackPlaying;

    @NonNull
    public final GifImageView givYouPlaying;

    @NonNull
    public final ImageView ivArticleCollect;

    @NonNull
    public final ImageView ivArticleLike;

    @NonNull
    public final ImageView ivBackCommentImg;

    @NonNull
    public final ImageView ivBackPlay;

    @NonNull
    public final ImageView ivUserVideo;

    @NonNull
    public final ImageView ivUserVideoPlay;

    @NonNull
    public final ImageView ivYouCommentImg;

    @NonNull
    public final ImageView ivYouPlay;

    @NonNull
    public final LinearLayout llAboutLike;

    @NonNull
    public final LinearLayout llArticleMore;

    @NonNull
    public final LinearLayout llCare;

    @NonNull
    public final LinearLayout llCareAbout;

    @NonNull
    public final LinearLayout llCollectOnclick;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llCommentBack;

    @NonNull
    public final LinearLayout llCommentOnclick;

    /**
     * Not looked up by ID: bind casts the root view itself into this field, so it and rootView are
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final LinearLayout llLikeOnclick;

    @NonNull
    public final LinearLayout llShareOnclick;

    @NonNull
    public final LinearLayout llToUser;

    @NonNull
    public final LinearLayout llYouComment;

    /**
     * Bound to R.id.oneimg, whose resource name matches the field name exactly.
     */
    @NonNull
    public final ImageView oneimg;

    /**
     * A RecyclerView nested inside this item's layout, bound to R.id.recyclerView; the binding
     * only holds the reference and sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvAddCare;

    @NonNull
    public final TextView tvArticleCollectNum;

    @NonNull
    public final TextView tvArticleCommentNum;

    /**
     * The only field of the project's own SpannableTextView type, bound to
     * R.id.tv_article_content; the view with that ID in the layout must be that widget class.
     */
    @NonNull
    public final SpannableTextView tvArticleContent;

    @NonNull
    public final TextView tvArticleLikeNum;

    @NonNull
    public final TextView tvArticleTime;

    @NonNull
    public final TextView tvArticleUserName;

    @NonNull
    public final TextView tvBackPlayRecordTime;

    /**
     * tvCareBack, tvCareEachother and tvCared are three distinct views bound to R.id.tv_care_back,
     * R.id.tv_care_eachother and R.id.tv_cared, and all three must exist in the layout.
     */
    @NonNull
    public final TextView tvCareBack;

    @NonNull
    public final TextView tvCareEachother;

    @NonNull
    public final TextView tvCared;

    @NonNull
    public final TextView tvCaredNumb;

    @NonNull
    public final TextView tvCaredUserName;

    @NonNull
    public final TextView tvCommentBackName;

    @NonNull
    public final TextView tvCommentContent;

    @NonNull
    public final TextView tvCommentDo;

    @NonNull
    public final TextView tvUserVideoTime;

    @NonNull
    public final TextView tvYouCommentContent;

    @NonNull
    public final TextView tvYouPlayRecordTime;

    /**
     * Declared as a plain View, so a widget of any class under R.id.v_line satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Private, so bind is the only way to create an instance. Parameters are taken by position,
     * and many neighbours share a type (runs of ImageView, LinearLayout and TextView). Reordering
     * either this list or the argument list in bind still compiles but puts views in the wrong
     * fields.
     */
    private AdapterArticleItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView ciArticleUserImg, @NonNull CircleImageView ciCaredUserImg,
            @NonNull FrameLayout flBackPlayRecord, @NonNull FrameLayout flPics,
            @NonNull FrameLayout flUserVideo, @NonNull FrameLayout flYouPlayRecord,
            @NonNull GifImageView givBackPlaying, @NonNull GifImageView givYouPlaying,
            @NonNull ImageView ivArticleCollect, @NonNull ImageView ivArticleLike,
            @NonNull ImageView ivBackCommentImg, @NonNull ImageView ivBackPlay,
            @NonNull ImageView ivUserVideo, @NonNull ImageView ivUserVideoPlay,
            @NonNull ImageView ivYouCommentImg, @NonNull ImageView ivYouPlay,
            @NonNull LinearLayout llAboutLike, @NonNull LinearLayout llArticleMore,
            @NonNull LinearLayout llCare, @NonNull LinearLayout llCareAbout,
            @NonNull LinearLayout llCollectOnclick, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llCommentBack, @NonNull LinearLayout llCommentOnclick,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llDetail,
            @NonNull LinearLayout llLikeOnclick, @NonNull LinearLayout llShareOnclick,
            @NonNull LinearLayout llToUser, @NonNull LinearLayout llYouComment,
            @NonNull ImageView oneimg, @NonNull RecyclerView recyclerView, @NonNull TextView tvAction,
            @NonNull TextView tvAddCare, @NonNull TextView tvArticleCollectNum,
            @NonNull TextView tvArticleCommentNum, @NonNull SpannableTextView tvArticleContent,
            @NonNull TextView tvArticleLikeNum, @NonNull TextView tvArticleTime,
            @NonNull TextView tvArticleUserName, @NonNull TextView tvBackPlayRecordTime,
            @NonNull TextView tvCareBack, @NonNull TextView tvCareEachother, @NonNull TextView tvCared,
            @NonNull TextView tvCaredNumb, @NonNull TextView tvCaredUserName,
            @NonNull TextView tvCommentBackName, @NonNull TextView tvCommentContent,
            @NonNull TextView tvCommentDo, @NonNull TextView tvUserVideoTime,
            @NonNull TextView tvYouCommentContent, @NonNull TextView tvYouPlayRecordTime,
            @NonNull View vLine) {
        // Pure assignment with no checks; non-null values come from bind, which reaches this
        // constructor only after every lookup has succeeded.
        this.rootView = rootView;
        this.ciArticleUserImg = ciArticleUserImg;
        this.ciCaredUserImg = ciCaredUserImg;
        this.flBackPlayRecord = flBackPlayRecord;
        this.flPics = flPics;
        this.flUserVideo = flUserVideo;
        this.flYouPlayRecord = flYouPlayRecord;
        this.givBackPlaying = givBackPlaying;
        this.givYouPlaying = givYouPlaying;
        this.ivArticleCollect = ivArticleCollect;
        this.ivArticleLike = ivArticleLike;
        this.ivBackCommentImg = ivBackCommentImg;
        this.ivBackPlay = ivBackPlay;
        this.ivUserVideo = ivUserVideo;
        this.ivUserVideoPlay = ivUserVideoPlay;
        this.ivYouCommentImg = ivYouCommentImg;
        this.ivYouPlay = ivYouPlay;
        this.llAboutLike = llAboutLike;
        this.llArticleMore = llArticleMore;
        this.llCare = llCare;
        this.llCareAbout = llCareAbout;
        this.llCollectOnclick = llCollectOnclick;
        this.llComment = llComment;
        this.llCommentBack = llCommentBack;
        this.llCommentOnclick = llCommentOnclick;
        this.llContent = llContent;
        this.llDetail = llDetail;
        this.llLikeOnclick = llLikeOnclick;
        this.llShareOnclick = llShareOnclick;
        this.llToUser = llToUser;
        this.llYouComment = llYouComment;
        this.oneimg = oneimg;
        this.recyclerView = recyclerView;
        this.tvAction = tvAction;
        this.tvAddCare = tvAddCare;
        this.tvArticleCollectNum = tvArticleCollectNum;
        this.tvArticleCommentNum = tvArticleCommentNum;
        this.tvArticleContent = tvArticleContent;
        this.tvArticleLikeNum = tvArticleLikeNum;
        this.tvArticleTime = tvArticleTime;
        this.tvArticleUserName = tvArticleUserName;
        this.tvBackPlayRecordTime = tvBackPlayRecordTime;
        this.tvCareBack = tvCareBack;
        this.tvCareEachother = tvCareEachother;
        this.tvCared = tvCared;
        this.tvCaredNumb = tvCaredNumb;
        this.tvCaredUserName = tvCaredUserName;
        this.tvCommentBackName = tvCommentBackName;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentDo = tvCommentDo;
        this.tvUserVideoTime = tvUserVideoTime;
        this.tvYouCommentContent = tvYouCommentContent;
        this.tvYouPlayRecordTime = tvYouPlayRecordTime;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, the same object as llContent, meeting ViewBinding's
        // getRoot contract with a narrower return type.
        return rootView;
    }

    @NonNull
    public static AdapterArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater builds no layout parameters for the root from its
        // layout_ attributes. The caller must attach the returned root itself and supply layout
        // parameters if it needs them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, but parent is still passed so the inflater can build
        // the root's layout parameters. Attaching is done separately below, which lets this method
        // always return the binding rather than the parent.
        View root = inflater.inflate(R.layout.adapter_article_item, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws a NullPointerException naming the resource if the inflated layout lacks any
        // required ID. When attachToParent is true, the view has already been added to parent at
        // that point.
        return bind(root);
    }

    @NonNull
    public static AdapterArticleItemBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, the error path can still
        // read the last ID tried.
        int id;
        // Labelled block used as a forward jump: every failed lookup breaks out to the throw
        // below. The success path leaves only through the return at the end, so the throw runs
        // only when a view is missing.
        missingId: {
            // Each step sets id before its lookup, so after a break id holds exactly the ID that
            // failed. For example, if ll_detail is absent, every check through ll_comment_onclick
            // passes, id becomes R.id.ll_detail, the lookup returns null, and the break leaves id
            // at that value for the message.
            id = R.id.ci_article_user_img;
            // ViewBindings.findChildViewById searches the root's children and their descendants
            // and returns null when nothing matches. The result is cast to the declared local
            // type, so a match of another class fails with ClassCastException instead of the
            // missing-view message.
            CircleImageView ciArticleUserImg = ViewBindings.findChildViewById(rootView, id);
            // If rootView is not a ViewGroup, findChildViewById returns null for every ID, so the
            // error then names ci_article_user_img, the first one tried.
            if (ciArticleUserImg == null) {
                break missingId;
            }

            id = R.id.ci_cared_user_img;
            CircleImageView ciCaredUserImg = ViewBindings.findChildViewById(rootView, id);
            if (ciCaredUserImg == null) {
                break missingId;
            }

            id = R.id.fl_back_play_record;
            FrameLayout flBackPlayRecord = ViewBindings.findChildViewById(rootView, id);
            if (flBackPlayRecord == null) {
                break missingId;
            }

            id = R.id.fl_pics;
            FrameLayout flPics = ViewBindings.findChildViewById(rootView, id);
            if (flPics == null) {
                break missingId;
            }

            id = R.id.fl_user_video;
            FrameLayout flUserVideo = ViewBindings.findChildViewById(rootView, id);
            if (flUserVideo == null) {
                break missingId;
            }

            id = R.id.fl_you_play_record;
            FrameLayout flYouPlayRecord = ViewBindings.findChildViewById(rootView, id);
            if (flYouPlayRecord == null) {
                break missingId;
            }

            id = R.id.giv_back_playing;
            GifImageView givBackPlaying = ViewBindings.findChildViewById(rootView, id);
            if (givBackPlaying == null) {
                break missingId;
            }

            id = R.id.giv_you_playing;
            GifImageView givYouPlaying = ViewBindings.findChildViewById(rootView, id);
            if (givYouPlaying == null) {
                break missingId;
            }

            id = R.id.iv_article_collect;
            ImageView ivArticleCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleCollect == null) {
                break missingId;
            }

            id = R.id.iv_article_like;
            ImageView ivArticleLike = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleLike == null) {
                break missingId;
            }

            id = R.id.iv_back_comment_img;
            ImageView ivBackCommentImg = ViewBindings.findChildViewById(rootView, id);
            if (ivBackCommentImg == null) {
                break missingId;
            }

            id = R.id.iv_back_play;
            ImageView ivBackPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPlay == null) {
                break missingId;
            }

            id = R.id.iv_user_video;
            ImageView ivUserVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivUserVideo == null) {
                break missingId;
            }

            id = R.id.iv_user_video_play;
            ImageView ivUserVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivUserVideoPlay == null) {
                break missingId;
            }

            id = R.id.iv_you_comment_img;
            ImageView ivYouCommentImg = ViewBindings.findChildViewById(rootView, id);
            if (ivYouCommentImg == null) {
                break missingId;
            }

            id = R.id.iv_you_play;
            ImageView ivYouPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivYouPlay == null) {
                break missingId;
            }

            id = R.id.ll_about_like;
            LinearLayout llAboutLike = ViewBindings.findChildViewById(rootView, id);
            if (llAboutLike == null) {
                break missingId;
            }

            id = R.id.ll_article_more;
            LinearLayout llArticleMore = ViewBindings.findChildViewById(rootView, id);
            if (llArticleMore == null) {
                break missingId;
            }

            id = R.id.ll_care;
            LinearLayout llCare = ViewBindings.findChildViewById(rootView, id);
            if (llCare == null) {
                break missingId;
            }

            id = R.id.ll_care_about;
            LinearLayout llCareAbout = ViewBindings.findChildViewById(rootView, id);
            if (llCareAbout == null) {
                break missingId;
            }

            id = R.id.ll_collect_onclick;
            LinearLayout llCollectOnclick = ViewBindings.findChildViewById(rootView, id);
            if (llCollectOnclick == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_comment_back;
            LinearLayout llCommentBack = ViewBindings.findChildViewById(rootView, id);
            if (llCommentBack == null) {
                break missingId;
            }

            id = R.id.ll_comment_onclick;
            LinearLayout llCommentOnclick = ViewBindings.findChildViewById(rootView, id);
            if (llCommentOnclick == null) {
                break missingId;
            }

            // The root itself becomes llContent by cast instead of by lookup, since
            // findChildViewById only searches below the root and never matches the root view. id
            // is not updated here, and a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view message.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.ll_detail;
            LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
            if (llDetail == null) {
                break missingId;
            }

            id = R.id.ll_like_onclick;
            LinearLayout llLikeOnclick = ViewBindings.findChildViewById(rootView, id);
            if (llLikeOnclick == null) {
                break missingId;
            }

            id = R.id.ll_share_onclick;
            LinearLayout llShareOnclick = ViewBindings.findChildViewById(rootView, id);
            if (llShareOnclick == null) {
                break missingId;
            }

            id = R.id.ll_to_user;
            LinearLayout llToUser = ViewBindings.findChildViewById(rootView, id);
            if (llToUser == null) {
                break missingId;
            }

            id = R.id.ll_you_comment;
            LinearLayout llYouComment = ViewBindings.findChildViewById(rootView, id);
            if (llYouComment == null) {
                break missingId;
            }

            id = R.id.oneimg;
            ImageView oneimg = ViewBindings.findChildViewById(rootView, id);
            if (oneimg == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_add_care;
            TextView tvAddCare = ViewBindings.findChildViewById(rootView, id);
            if (tvAddCare == null) {
                break missingId;
            }

            id = R.id.tv_article_collect_num;
            TextView tvArticleCollectNum = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleCollectNum == null) {
                break missingId;
            }

            id = R.id.tv_article_comment_num;
            TextView tvArticleCommentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleCommentNum == null) {
                break missingId;
            }

            id = R.id.tv_article_content;
            SpannableTextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleContent == null) {
                break missingId;
            }

            id = R.id.tv_article_like_num;
            TextView tvArticleLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_article_time;
            TextView tvArticleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleTime == null) {
                break missingId;
            }

            id = R.id.tv_article_user_name;
            TextView tvArticleUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleUserName == null) {
                break missingId;
            }

            id = R.id.tv_back_play_record_time;
            TextView tvBackPlayRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBackPlayRecordTime == null) {
                break missingId;
            }

            id = R.id.tv_care_back;
            TextView tvCareBack = ViewBindings.findChildViewById(rootView, id);
            if (tvCareBack == null) {
                break missingId;
            }

            id = R.id.tv_care_eachother;
            TextView tvCareEachother = ViewBindings.findChildViewById(rootView, id);
            if (tvCareEachother == null) {
                break missingId;
            }

            id = R.id.tv_cared;
            TextView tvCared = ViewBindings.findChildViewById(rootView, id);
            if (tvCared == null) {
                break missingId;
            }

            id = R.id.tv_cared_numb;
            TextView tvCaredNumb = ViewBindings.findChildViewById(rootView, id);
            if (tvCaredNumb == null) {
                break missingId;
            }

            id = R.id.tv_cared_user_name;
            TextView tvCaredUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCaredUserName == null) {
                break missingId;
            }

            id = R.id.tv_comment_back_name;
            TextView tvCommentBackName = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentBackName == null) {
                break missingId;
            }

            id = R.id.tv_comment_content;
            TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_comment_do;
            TextView tvCommentDo = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentDo == null) {
                break missingId;
            }

            id = R.id.tv_user_video_time;
            TextView tvUserVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUserVideoTime == null) {
                break missingId;
            }

            id = R.id.tv_you_comment_content;
            TextView tvYouCommentContent = ViewBindings.findChildViewById(rootView, id);
            if (tvYouCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_you_play_record_time;
            TextView tvYouPlayRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvYouPlayRecordTime == null) {
                break missingId;
            }

            // Last lookup; once it passes, all required views are present and only the return
            // remains.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout a second time for the root field. The same cast
            // already succeeded at the llContent step, so it cannot fail here, and rootView and
            // llContent end up as one object. Arguments must match the constructor's parameters
            // position by position.
            return new AdapterArticleItemBinding((LinearLayout) rootView, ciArticleUserImg,
                    ciCaredUserImg, flBackPlayRecord, flPics, flUserVideo, flYouPlayRecord,
                    givBackPlaying, givYouPlaying, ivArticleCollect, ivArticleLike, ivBackCommentImg,
                    ivBackPlay, ivUserVideo, ivUserVideoPlay, ivYouCommentImg, ivYouPlay,
                    llAboutLike, llArticleMore, llCare, llCareAbout, llCollectOnclick, llComment,
                    llCommentBack, llCommentOnclick, llContent, llDetail, llLikeOnclick,
                    llShareOnclick, llToUser, llYouComment, oneimg, recyclerView, tvAction, tvAddCare,
                    tvArticleCollectNum, tvArticleCommentNum, tvArticleContent, tvArticleLikeNum,
                    tvArticleTime, tvArticleUserName, tvBackPlayRecordTime, tvCareBack,
                    tvCareEachother, tvCared, tvCaredNumb, tvCaredUserName, tvCommentBackName,
                    tvCommentContent, tvCommentDo, tvUserVideoTime, tvYouCommentContent,
                    tvYouPlayRecordTime, vLine);
        }
        // Turns the numeric ID into its full resource name for the message, for example
        // "com.elvaren.community:id/v_line" when v_line is missing. The local name missingId
        // does not clash with the block label, since Java keeps labels and variables in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an exception rather than a null return, so inflate and bind either
        // yield a fully populated binding or throw. Callers that may be handed a layout without
        // these IDs need to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
