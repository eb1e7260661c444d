/*
 * Binds the activity_ac_center layout to typed fields: a circular user image, the back-navigation
 * header, a RecyclerView and two text views. inflate creates the tree and hands it to bind. bind
 * checks ci_user_img, head_view, rcy_list, tv_show and tv_user_name in that order and wraps the
 * header in its own binding. When a lookup returns null, bind throws NullPointerException naming
 * that view's resource.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAcCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvUserName;

  private ActivityAcCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull RecyclerView rcyList, @NonNull TextView tvShow, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.headView = headView;
    this.rcyList = rcyList;
    this.tvShow = tvShow;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added afterwards only when attachToParent
    // is true. That case needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ac_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. A break out of this block therefore leaves id on the
    // first view that was not found, which the lines after the block use to build the error
    // message.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The header's own bind call checks the header's inner views, so a problem there surfaces
      // while this binding is being built.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityAcCenterBinding((LinearLayout) rootView, ciUserImg, binding_headView,
          rcyList, tvShow, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
