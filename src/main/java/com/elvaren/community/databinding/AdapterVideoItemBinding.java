/*
 * Wraps one inflated FrameLayout item layout and exposes its children as typed public fields: a
 * MyVideoPlayer, a CircleImageView, two image views, four linear layouts and eleven text views,
 * with the root itself also exposed as llContent. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or call bind directly on a view they already
 * hold. bind resolves every child by ID before the private constructor runs, so an instance exists
 * only when all nineteen looked-up views were found; otherwise it throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterVideoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ciArticleUserImg;

  @NonNull
  public final ImageView ivArticleCollect;

  @NonNull
  public final ImageView ivArticleLike;

  @NonNull
  public final LinearLayout llCollectOnclick;

  @NonNull
  public final LinearLayout llCommentOnclick;

  /**
   * Same object as rootView, not a separate child: bind assigns the cast root to this field, so
   * changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayout llLikeOnclick;

  @NonNull
  public final LinearLayout llShareOnclick;

  @NonNull
  public final MyVideoPlayer mpVideo;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvArticleCollectNum;

  @NonNull
  public final TextView tvArticleCommentNum;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvArticleLikeNum;

  @NonNull
  public final TextView tvArticleTime;

  @NonNull
  public final TextView tvArticleUserName;

  @NonNull
  public final TextView tvCareBack;

  @NonNull
  public final TextView tvCareEachother;

  @NonNull
  public final TextView tvCared;

  @NonNull
  public final TextView tvOpen;

  private AdapterVideoItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ciArticleUserImg, @NonNull ImageView ivArticleCollect,
      @NonNull ImageView ivArticleLike, @NonNull LinearLayout llCollectOnclick,
      @NonNull LinearLayout llCommentOnclick, @NonNull FrameLayout llContent,
      @NonNull LinearLayout llLikeOnclick, @NonNull LinearLayout llShareOnclick,
      @NonNull MyVideoPlayer mpVideo, @NonNull TextView tvAddCare,
      @NonNull TextView tvArticleCollectNum, @NonNull TextView tvArticleCommentNum,
      @NonNull TextView tvArticleContent, @NonNull TextView tvArticleLikeNum,
      @NonNull TextView tvArticleTime, @NonNull TextView tvArticleUserName,
      @NonNull TextView tvCareBack, @NonNull TextView tvCareEachother, @NonNull TextView tvCared,
      @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ciArticleUserImg = ciArticleUserImg;
    this.ivArticleCollect = ivArticleCollect;
    this.ivArticleLike = ivArticleLike;
    this.llCollectOnclick = llCollectOnclick;
    this.llCommentOnclick = llCommentOnclick;
    this.llContent = llContent;
    this.llLikeOnclick = llLikeOnclick;
    this.llShareOnclick = llShareOnclick;
    this.mpVideo = mpVideo;
    this.tvAddCare = tvAddCare;
    this.tvArticleCollectNum = tvArticleCollectNum;
    this.tvArticleCommentNum = tvArticleCommentNum;
    this.tvArticleContent = tvArticleContent;
    this.tvArticleLikeNum = tvArticleLikeNum;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleUserName = tvArticleUserName;
    this.tvCareBack = tvCareBack;
    this.tvCareEachother = tvCareEachother;
    this.tvCared = tvCared;
    this.tvOpen = tvOpen;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers need no cast, and returns the
   * very view bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with a null parent the inflater has
   * nothing to build layout parameters from, so the root's layout attributes take effect only once
   * the view is added to a container.
   */
  @NonNull
  public static AdapterVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater build layout parameters from
    // parent without attaching, so inflate returns the item root and bind receives that root
    // rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_video_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Each step stores the ID in id before looking it up, so after a break id still names the view
    // that was not found, and only the first missing view in this order is reported. Example: with
    // tv_open absent and all else present, the eighteen earlier lookups succeed, the break leaves
    // id equal to R.id.tv_open, and the message names it.
    missingId: {
      id = R.id.ci_article_user_img;
      CircleImageView ciArticleUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciArticleUserImg == null) {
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

      id = R.id.ll_collect_onclick;
      LinearLayout llCollectOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llCollectOnclick == null) {
        break missingId;
      }

      id = R.id.ll_comment_onclick;
      LinearLayout llCommentOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llCommentOnclick == null) {
        break missingId;
      }

      // The root serves as llContent, so it is not looked up; if the root is not a FrameLayout
      // this cast throws ClassCastException, but only after the five lookups above have succeeded.
      FrameLayout llContent = (FrameLayout) rootView;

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

      id = R.id.mp_video;
      MyVideoPlayer mpVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpVideo == null) {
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
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views; the root is cast again for
      // the rootView parameter and is the same object as llContent.
      return new AdapterVideoItemBinding((FrameLayout) rootView, ciArticleUserImg, ivArticleCollect,
          ivArticleLike, llCollectOnclick, llCommentOnclick, llContent, llLikeOnclick,
          llShareOnclick, mpVideo, tvAddCare, tvArticleCollectNum, tvArticleCommentNum,
          tvArticleContent, tvArticleLikeNum, tvArticleTime, tvArticleUserName, tvCareBack,
          tvCareEachother, tvCared, tvOpen);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // message, and throws Resources.NotFoundException if the ID is not among the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout and this binding disagree at this point, so no partial binding is returned to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
