/*
 * Binds the activity_mine_show_setting layout: a nested header binding and six SwitchButton
 * toggles under a LinearLayout root. inflate creates the view tree and delegates to bind. bind
 * resolves the header first, wraps it in CommonNavigationBackViewBinding, then looks up each
 * switch in a fixed order. Any missing view stops the search, and its resource name is reported
 * through a NullPointerException. The private constructor is reached only when every lookup
 * succeeds, so each final field is non-null.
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

public final class ActivityMineShowSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final SwitchButton sbArticleSwitch;

  @NonNull
  public final SwitchButton sbCareSwitch;

  @NonNull
  public final SwitchButton sbCollectSwitch;

  @NonNull
  public final SwitchButton sbCommentBackSwitch;

  @NonNull
  public final SwitchButton sbCommentSwitch;

  @NonNull
  public final SwitchButton sbLikeSwitch;

  /**
   * Private, and called only at the end of bind after all seven checks pass.
   */
  private ActivityMineShowSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull SwitchButton sbArticleSwitch,
      @NonNull SwitchButton sbCareSwitch, @NonNull SwitchButton sbCollectSwitch,
      @NonNull SwitchButton sbCommentBackSwitch, @NonNull SwitchButton sbCommentSwitch,
      @NonNull SwitchButton sbLikeSwitch) {
    this.rootView = rootView;
    this.headView = headView;
    this.sbArticleSwitch = sbArticleSwitch;
    this.sbCareSwitch = sbCareSwitch;
    this.sbCollectSwitch = sbCollectSwitch;
    this.sbCommentBackSwitch = sbCommentBackSwitch;
    this.sbCommentSwitch = sbCommentSwitch;
    this.sbLikeSwitch = sbLikeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineShowSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineShowSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens below so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_mine_show_setting, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineShowSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.head_view;
      // The header is found as a plain View, then wrapped, so the headView field holds the nested
      // binding rather than the view.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      // Lookups run in order: article, care, collect, comment_back, comment, like. For example, a
      // missing sb_care_switch is reported by name, and the four switches after it are never
      // searched.
      id = R.id.sb_article_switch;
      SwitchButton sbArticleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbArticleSwitch == null) {
        break missingId;
      }

      id = R.id.sb_care_switch;
      SwitchButton sbCareSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCareSwitch == null) {
        break missingId;
      }

      id = R.id.sb_collect_switch;
      SwitchButton sbCollectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCollectSwitch == null) {
        break missingId;
      }

      id = R.id.sb_comment_back_switch;
      SwitchButton sbCommentBackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sbCommentBackSwitch == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityMineShowSettingBinding((LinearLayout) rootView, binding_headView,
          sbArticleSwitch, sbCareSwitch, sbCollectSwitch, sbCommentBackSwitch, sbCommentSwitch,
          sbLikeSwitch);
    }
    // Reached only after a break, so id holds the first missing view, which is the one named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
