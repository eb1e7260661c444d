/*
 * Builds typed references to the views in the activity_mine_vip_privilege layout. The inflate
 * methods create the view tree and pass its root to bind. bind looks up each required child by ID
 * and either returns an instance holding all of them or throws, naming the first ID it could not
 * find. All references are final fields set once in the private constructor, so a returned
 * instance is never partly filled.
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

public final class ActivityMineVipPrivilegeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciVipUserImg;

  /**
   * Holds a nested binding rather than a raw View, built by passing the view found under head_view
   * to CommonNavigationBackWhiteViewBinding.bind.
   */
  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipTime;

  private ActivityMineVipPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciVipUserImg, @NonNull CommonNavigationBackWhiteViewBinding headView,
      @NonNull LinearLayout llUserinfo, @NonNull RecyclerView rcyList,
      @NonNull TextView tvVipName, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.ciVipUserImg = ciVipUserImg;
    this.headView = headView;
    this.llUserinfo = llUserinfo;
    this.rcyList = rcyList;
    this.tvVipName = tvVipName;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent.
    // Passing the parent still lets it shape the root's layout parameters, and bind receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_mine_vip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVipPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id at
    // the first missing view. For example, if ll_userinfo is absent, the rcy_list and later
    // lookups never run and the message names ll_userinfo.
    missingId: {
      id = R.id.ci_vip_user_img;
      CircleImageView ciVipUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciVipUserImg == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type fails this cast with
      // ClassCastException, and only after every lookup has succeeded.
      return new ActivityMineVipPrivilegeBinding((LinearLayout) rootView, ciVipUserImg,
          binding_headView, llUserinfo, rcyList, tvVipName, tvVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
