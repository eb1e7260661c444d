/*
 * Binds the layout_tab layout, a RelativeLayout root with a LinearLayout, the app's MsgView, an
 * ImageView and a TextView as required children. inflate creates the layout and calls bind. bind
 * looks up the four children in order and builds the binding only when all of them are found;
 * otherwise a NullPointerException names the first missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.sliding.MsgView;

public final class LayoutTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTvTab;

  /**
   * Typed as the app's MsgView, so the rtv_msg_tip element must be that class or a subclass.
   */
  @NonNull
  public final MsgView rtvMsgTip;

  /**
   * Typed as ImageView, so the element with id tv_tab_image must be an ImageView, or the
   * assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvTabImage;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTvTab,
      @NonNull MsgView rtvMsgTip, @NonNull ImageView tvTabImage, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.llTvTab = llTvTab;
    this.rtvMsgTip = rtvMsgTip;
    this.tvTabImage = tvTabImage;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the RelativeLayout root that bind
    // expects; a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_tv_tab;
      LinearLayout llTvTab = ViewBindings.findChildViewById(rootView, id);
      if (llTvTab == null) {
        break missingId;
      }

      id = R.id.rtv_msg_tip;
      MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_tab_image;
      ImageView tvTabImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabImage == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast runs last, after all four children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LayoutTabBinding((RelativeLayout) rootView, llTvTab, rtvMsgTip, tvTabImage,
          tvTabTitle);
    }
    // For example, if only rtv_msg_tip is missing, ll_tv_tab is found first, id is left at
    // R.id.rtv_msg_tip, and getResourceName turns it into a name ending in id/rtv_msg_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
