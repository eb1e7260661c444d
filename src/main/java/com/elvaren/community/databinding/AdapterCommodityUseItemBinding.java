/*
 * Holds direct references to the ten child views of the adapter_commodity_use_item layout: a
 * LinearLayout root with two FrameLayouts, three ImageViews and five TextViews. inflate builds the
 * view tree and passes its root to bind, and callers with an already inflated root call bind
 * directly. bind looks up each view by id in field order. It either builds an instance whose final
 * fields are all non-null or throws naming the first id it could not find.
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

public final class AdapterCommodityUseItemBinding implements ViewBinding {
  /**
   * The root given to bind, exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlayRecord;

  @NonNull
  public final FrameLayout flUserVideo;

  @NonNull
  public final ImageView ivUserVideo;

  @NonNull
  public final ImageView ivUserVideoPlay;

  @NonNull
  public final ImageView oneimg;

  @NonNull
  public final TextView tvPlayRecordTime;

  @NonNull
  public final TextView tvUseNum;

  @NonNull
  public final TextView tvUseText;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final TextView tvUserVideoTime;

  /**
   * Private, so instances come only from bind; it stores the references and checks nothing itself.
   */
  private AdapterCommodityUseItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPlayRecord, @NonNull FrameLayout flUserVideo,
      @NonNull ImageView ivUserVideo, @NonNull ImageView ivUserVideoPlay, @NonNull ImageView oneimg,
      @NonNull TextView tvPlayRecordTime, @NonNull TextView tvUseNum, @NonNull TextView tvUseText,
      @NonNull TextView tvUseTime, @NonNull TextView tvUserVideoTime) {
    this.rootView = rootView;
    this.flPlayRecord = flPlayRecord;
    this.flUserVideo = flUserVideo;
    this.ivUserVideo = ivUserVideo;
    this.ivUserVideoPlay = ivUserVideoPlay;
    this.oneimg = oneimg;
    this.tvPlayRecordTime = tvPlayRecordTime;
    this.tvUseNum = tvUseNum;
    this.tvUseText = tvUseText;
    this.tvUseTime = tvUseTime;
    this.tvUserVideoTime = tvUserVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommodityUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommodityUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params to the root while attachToRoot stays false, so the inflater
    // returns the layout's own root for bind rather than parent.
    View root = inflater.inflate(R.layout.adapter_commodity_use_item, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommodityUseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_play_record;
      // findChildViewById searches below the root, not the root itself, and returns null for every
      // id when the root is not a ViewGroup.
      FrameLayout flPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (flPlayRecord == null) {
        break missingId;
      }

      id = R.id.fl_user_video;
      FrameLayout flUserVideo = ViewBindings.findChildViewById(rootView, id);
      if (flUserVideo == null) {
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

      id = R.id.oneimg;
      ImageView oneimg = ViewBindings.findChildViewById(rootView, id);
      if (oneimg == null) {
        break missingId;
      }

      id = R.id.tv_play_record_time;
      TextView tvPlayRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_use_num;
      TextView tvUseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseNum == null) {
        break missingId;
      }

      id = R.id.tv_use_text;
      TextView tvUseText = ViewBindings.findChildViewById(rootView, id);
      if (tvUseText == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.tv_user_video_time;
      TextView tvUserVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVideoTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new AdapterCommodityUseItemBinding((LinearLayout) rootView, flPlayRecord, flUserVideo,
          ivUserVideo, ivUserVideoPlay, oneimg, tvPlayRecordTime, tvUseNum, tvUseText, tvUseTime,
          tvUserVideoTime);
    }
    // Example: if every view up to oneimg is found but tv_play_record_time is absent, id holds
    // R.id.tv_play_record_time and the message names it; the four text views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
