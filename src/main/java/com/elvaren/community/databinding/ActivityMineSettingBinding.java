/*
 * Binds the activity_mine_setting layout, whose root is a FrameLayout, to a nested header binding
 * and nine LinearLayout rows. inflate turns the layout resource into a view tree and passes its
 * root to bind. bind resolves the header first, then each row in a fixed order. Each lookup must
 * succeed before the next one runs, and the first failure is reported by resource name through a
 * NullPointerException. The private constructor stores the results in final fields, so a returned
 * instance always holds every row.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class ActivityMineSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llBlacklist;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llDelUser;

  @NonNull
  public final LinearLayout llOutLogin;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llSettingMsg;

  @NonNull
  public final LinearLayout llSettingShow;

  @NonNull
  public final LinearLayout llUserAgreement;

  /**
   * Called only from bind, once all ten lookups have succeeded, which is why every parameter can
   * be marked NonNull.
   */
  private ActivityMineSettingBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llApp,
      @NonNull LinearLayout llBlacklist, @NonNull LinearLayout llCall,
      @NonNull LinearLayout llDelUser, @NonNull LinearLayout llOutLogin,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llSettingMsg,
      @NonNull LinearLayout llSettingShow, @NonNull LinearLayout llUserAgreement) {
    this.rootView = rootView;
    this.headView = headView;
    this.llApp = llApp;
    this.llBlacklist = llBlacklist;
    this.llCall = llCall;
    this.llDelUser = llDelUser;
    this.llOutLogin = llOutLogin;
    this.llPrivacy = llPrivacy;
    this.llSettingMsg = llSettingMsg;
    this.llSettingShow = llSettingShow;
    this.llUserAgreement = llUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed from View to FrameLayout, so callers get the concrete root type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done separately below so the
    // inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.head_view;
      // The header is resolved first and wrapped in its own binding class before any row is
      // searched.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      // Rows are checked from ll_app through ll_user_agreement. If ll_call is absent, the error
      // names ll_call and the six rows after it are never looked up.
      id = R.id.ll_app;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_blacklist;
      LinearLayout llBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (llBlacklist == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_del_user;
      LinearLayout llDelUser = ViewBindings.findChildViewById(rootView, id);
      if (llDelUser == null) {
        break missingId;
      }

      id = R.id.ll_out_login;
      LinearLayout llOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOutLogin == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_setting_msg;
      LinearLayout llSettingMsg = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMsg == null) {
        break missingId;
      }

      id = R.id.ll_setting_show;
      LinearLayout llSettingShow = ViewBindings.findChildViewById(rootView, id);
      if (llSettingShow == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new ActivityMineSettingBinding((FrameLayout) rootView, binding_headView, llApp,
          llBlacklist, llCall, llDelUser, llOutLogin, llPrivacy, llSettingMsg, llSettingShow,
          llUserAgreement);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
