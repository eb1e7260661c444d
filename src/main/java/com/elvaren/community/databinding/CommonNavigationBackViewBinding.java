/*
 * Binds a RelativeLayout navigation header with a frame layout, an image button, an image view and
 * two text views, each found by ID under the root. inflate goes through bind, and bind either
 * returns a binding with every field set or throws naming the first missing ID.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class CommonNavigationBackViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flNav;

  @NonNull
  public final ImageButton ibNavLeft;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private CommonNavigationBackViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flNav, @NonNull ImageButton ibNavLeft, @NonNull ImageView ivRightMore,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flNav = flNav;
    this.ibNavLeft = ibNavLeft;
    this.ivRightMore = ivRightMore;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNavigationBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNavigationBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the header root as the return value, which bind
    // needs; parent, if given, only supplies layout parameters, and the code adds the view itself
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_navigation_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNavigationBackViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Lookups run fl_nav, ib_nav_left, iv_right_more, tv_right, tv_title; with both tv_right and
    // tv_title absent, only tv_right is reported, because the break comes at the first null.
    missingId: {
      id = R.id.fl_nav;
      FrameLayout flNav = ViewBindings.findChildViewById(rootView, id);
      if (flNav == null) {
        break missingId;
      }

      id = R.id.ib_nav_left;
      ImageButton ibNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibNavLeft == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new CommonNavigationBackViewBinding((RelativeLayout) rootView, flNav, ibNavLeft,
          ivRightMore, tvRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
