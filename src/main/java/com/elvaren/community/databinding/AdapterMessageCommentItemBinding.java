/*
 * Binds the adapter_message_comment_item layout, exposing its LinearLayout root and thirteen
 * children: a circular user image, a frame, a GIF view, three image views, an inner LinearLayout
 * and six text views. inflate builds the tree unattached, optionally adds it to parent, and hands
 * the root to bind. bind looks up the children one after another in field order and calls the
 * private constructor only when every lookup has succeeded, so all fields are non-null on any
 * instance. A missing child stops the search at that point and throws a NullPointerException
 * naming its id.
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

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class AdapterMessageCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciCommentUserImg;

  @NonNull
  public final FrameLayout flPlayRecord;

  /**
   * This field is typed as GifImageView from the GIF library, so callers can use it without
   * casting.
   */
  @NonNull
  public final GifImageView givPlaying;

  @NonNull
  public final ImageView ivArticleImg;

  @NonNull
  public final ImageView ivCommentImg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Unlike the root, this LinearLayout is a separate child found by id.
   */
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvArticleDetial;

  @NonNull
  public final TextView tvCommentDetail;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentTypes;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvPlayRecordTime;

  /**
   * The constructor is private, so only bind can create an instance, and only after checking every
   * lookup.
   */
  private AdapterMessageCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciCommentUserImg, @NonNull FrameLayout flPlayRecord,
      @NonNull GifImageView givPlaying, @NonNull ImageView ivArticleImg,
      @NonNull ImageView ivCommentImg, @NonNull ImageView ivPlay, @NonNull LinearLayout llDetail,
      @NonNull TextView tvArticleDetial, @NonNull TextView tvCommentDetail,
      @NonNull TextView tvCommentTime, @NonNull TextView tvCommentTypes,
      @NonNull TextView tvCommentUserName, @NonNull TextView tvPlayRecordTime) {
    this.rootView = rootView;
    this.ciCommentUserImg = ciCommentUserImg;
    this.flPlayRecord = flPlayRecord;
    this.givPlaying = givPlaying;
    this.ivArticleImg = ivArticleImg;
    this.ivCommentImg = ivCommentImg;
    this.ivPlay = ivPlay;
    this.llDetail = llDetail;
    this.tvArticleDetial = tvArticleDetial;
    this.tvCommentDetail = tvCommentDetail;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentTypes = tvCommentTypes;
    this.tvCommentUserName = tvCommentUserName;
    this.tvPlayRecordTime = tvPlayRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which would otherwise return parent instead of
    // the new root. parent still provides the layout parameters for the root.
    View root = inflater.inflate(R.layout.adapter_message_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageCommentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in the order below. Whichever fails first breaks out with id still set
    // to its value.
    missingId: {
      id = R.id.ci_comment_user_img;
      CircleImageView ciCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCommentUserImg == null) {
        break missingId;
      }

      id = R.id.fl_play_record;
      FrameLayout flPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (flPlayRecord == null) {
        break missingId;
      }

      id = R.id.giv_playing;
      GifImageView givPlaying = ViewBindings.findChildViewById(rootView, id);
      if (givPlaying == null) {
        break missingId;
      }

      id = R.id.iv_article_img;
      ImageView ivArticleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleImg == null) {
        break missingId;
      }

      id = R.id.iv_comment_img;
      ImageView ivCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // ll_detail is resolved under this root only, so its type here is LinearLayout no matter how
      // other layouts use the same id.
      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      // The id and the field keep the spelling detial. Renaming the id in the layout without
      // changing this reference makes the lookup fail at bind time.
      id = R.id.tv_article_detial;
      TextView tvArticleDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDetial == null) {
        break missingId;
      }

      id = R.id.tv_comment_detail;
      TextView tvCommentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDetail == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_types;
      TextView tvCommentTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTypes == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_name;
      TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirteen children were
      // found.
      id = R.id.tv_play_record_time;
      TextView tvPlayRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecordTime == null) {
        break missingId;
      }

      return new AdapterMessageCommentItemBinding((LinearLayout) rootView, ciCommentUserImg,
          flPlayRecord, givPlaying, ivArticleImg, ivCommentImg, ivPlay, llDetail, tvArticleDetial,
          tvCommentDetail, tvCommentTime, tvCommentTypes, tvCommentUserName, tvPlayRecordTime);
    }
    // If only fl_play_record is absent, the image lookup succeeds, the second check breaks, and
    // the message ends with the resource name of fl_play_record.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
