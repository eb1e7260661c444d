/*
 * Holds typed references to the views of the activity_userinfo layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds sixteen required children by id, wraps the head_view subtree in its own
 * CommonNavigationBackViewBinding, and builds an instance through the private constructor. Every
 * reference is final, so an instance reflects the view tree as it was when bound. A missing view
 * makes bind throw instead of returning a partial binding.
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
import com.elvaren.community.widget.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is typed FrameLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ciMineUserImg;

  @NonNull
  public final FrameLayout flIntro;

  @NonNull
  public final FrameLayout flMineUserBackground;

  @NonNull
  public final FrameLayout flMineUserImg;

  @NonNull
  public final FrameLayout flSetname;

  @NonNull
  public final FrameLayout flSignature;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * A nested binding for the included head_view rather than a raw view, so that view's own
   * children are reached through this object.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final TextView tvMineUserName;

  @NonNull
  public final TextView tvUserAc;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIntro;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserSign;

  /**
   * Private, so instances come only from bind after every required view has been found; the
   * argument order must match the call in bind.
   */
  private ActivityUserinfoBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ciMineUserImg, @NonNull FrameLayout flIntro,
      @NonNull FrameLayout flMineUserBackground, @NonNull FrameLayout flMineUserImg,
      @NonNull FrameLayout flSetname, @NonNull FrameLayout flSignature,
      @NonNull FlowLayout flowLayout, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llStorage,
      @NonNull TextView tvMineUserName, @NonNull TextView tvUserAc, @NonNull TextView tvUserId,
      @NonNull TextView tvUserIntro, @NonNull TextView tvUserPhone, @NonNull TextView tvUserSign) {
    this.rootView = rootView;
    this.ciMineUserImg = ciMineUserImg;
    this.flIntro = flIntro;
    this.flMineUserBackground = flMineUserBackground;
    this.flMineUserImg = flMineUserImg;
    this.flSetname = flSetname;
    this.flSignature = flSignature;
    this.flowLayout = flowLayout;
    this.headView = headView;
    this.ivBackground = ivBackground;
    this.llStorage = llStorage;
    this.tvMineUserName = tvMineUserName;
    this.tvUserAc = tvUserAc;
    this.tvUserId = tvUserId;
    this.tvUserIntro = tvUserIntro;
    this.tvUserPhone = tvUserPhone;
    this.tvUserSign = tvUserSign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
   * against a container and the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are built for it, while
   * attaching is left to the explicit addView below. When attachToParent is true, parent must not
   * be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree matches activity_userinfo; the root must be a
   * FrameLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id being searched. Lookups run in a fixed order and stop at the first miss, so
    // only one missing view is reported. For example, if tv_user_id is absent, id is
    // R.id.tv_user_id and the message ends in its resource name, such as
    // com.elvaren.community:id/tv_user_id.
    missingId: {
      id = R.id.ci_mine_user_img;
      CircleImageView ciMineUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciMineUserImg == null) {
        break missingId;
      }

      id = R.id.fl_intro;
      FrameLayout flIntro = ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = R.id.fl_mine_user_background;
      FrameLayout flMineUserBackground = ViewBindings.findChildViewById(rootView, id);
      if (flMineUserBackground == null) {
        break missingId;
      }

      id = R.id.fl_mine_user_img;
      FrameLayout flMineUserImg = ViewBindings.findChildViewById(rootView, id);
      if (flMineUserImg == null) {
        break missingId;
      }

      id = R.id.fl_setname;
      FrameLayout flSetname = ViewBindings.findChildViewById(rootView, id);
      if (flSetname == null) {
        break missingId;
      }

      id = R.id.fl_signature;
      FrameLayout flSignature = ViewBindings.findChildViewById(rootView, id);
      if (flSignature == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The head view subtree is wrapped as soon as it is found, so the nested binding is built
      // before the remaining views of this layout are checked.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.tv_mine_user_name;
      TextView tvMineUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_ac;
      TextView tvUserAc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAc == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_intro;
      TextView tvUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIntro == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new ActivityUserinfoBinding((FrameLayout) rootView, ciMineUserImg, flIntro,
          flMineUserBackground, flMineUserImg, flSetname, flSignature, flowLayout,
          binding_headView, ivBackground, llStorage, tvMineUserName, tvUserAc, tvUserId,
          tvUserIntro, tvUserPhone, tvUserSign);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
