/*
 * Binds the activity_mine_msg_setting layout: a nested header binding and five SwitchButton
 * toggles. inflate inflates the layout and passes the root to bind. bind resolves the header
 * first, wraps it in CommonNavigationBackViewBinding, then looks up each switch in turn. The first
 * missing id stops the search and raises a NullPointerException naming that resource. Instances
 * come only from bind, through the private constructor, after every lookup has succeeded.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.suke.widget.SwitchButton;

public final class ActivityMineMsgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final SwitchButton sbCaredSwitch;

  @NonNull
  public final SwitchButton sbCollectSwitch;

  @NonNull
  public final SwitchButton sbCommentSwitch;

  @NonNull
  public final SwitchButton sbLikeSwitch;

  @NonNull
  public final SwitchButton sbMsgSwitch;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only once all six
   * lookups have returned non-null views.
   */
  private ActivityMineMsgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull SwitchButton sbCaredSwitch,
      @NonNull SwitchButton sbCollectSwitch, @NonNull SwitchButton sbCommentSwitch,
      @NonNull SwitchButton sbLikeSwitch, @NonNull SwitchButton sbMsgSwitch) {
    this.rootView = rootView;
    this.headView = headView;
    this.sbCaredSwitch = sbCaredSwitch;
    this.sbCollectSwitch = sbCollectSwitch;
    this.sbCommentSwitch = sbCommentSwitch;
    this.sbLikeSwitch = sbLikeSwitch;
    this.sbMsgSwitch = sbMsgSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the view by hand below keeps the returned
    // root the inflated view.
    View root = inflater.inflate(R.layout.activity_mine_msg_setting, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineMsgSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.head_view;
      // The header is fetched as a plain View and then wrapped, so the headView field holds the
      // nested binding, not the view.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      // Switches are checked in field order. If sb_comment_switch is absent, the error names it
      // and the like and msg switches are never searched.
      id = R.id.sb_cared_switch;
      SwitchButton sbCaredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCaredSwitch == null) {
        break missingId;
      }

      id = R.id.sb_collect_switch;
      SwitchButton sbCollectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCollectSwitch == null) {
        break missingId;
      }

      id = R.id.sb_comment_switch;
      SwitchButton sbCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCommentSwitch == null) {
        break missingId;
      }

      id = R.id.sb_like_switch;
      SwitchButton sbLikeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbLikeSwitch == null) {
        break missingId;
      }

      id = R.id.sb_msg_switch;
      SwitchButton sbMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbMsgSwitch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ActivityMineMsgSettingBinding((LinearLayout) rootView, binding_headView,
          sbCaredSwitch, sbCollectSwitch, sbCommentSwitch, sbLikeSwitch, sbMsgSwitch);
    }
    // Only reachable through a break, so id names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
