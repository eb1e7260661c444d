/*
 * Holds direct references to the views of the fragment_mine layout, so callers reach them as
 * fields instead of looking each one up. Either inflate overload creates the layout and hands its
 * root to bind. bind finds every required child by id in a fixed order and passes them all to the
 * private constructor, and it can also be called on a view that was inflated elsewhere. If any
 * lookup fails, no binding is built and a NullPointerException names the first missing id. Every
 * field is final and set once, so a binding keeps pointing at the view tree it was created from.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the passed view
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once construction succeeds, because bind refuses to build
   * the binding when any of them is missing, so callers need no null checks.
   */
  @NonNull
  public final CircleImageView ciMineUserImg;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flFeedBack;

  @NonNull
  public final FrameLayout flMsg;

  @NonNull
  public final FrameLayout flSetting;

  /**
   * Typed as the app's own FlowLayout widget, so the element with id flowLayout must be that class
   * or a subclass, or the assignment of the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final LinearLayout llAc;

  @NonNull
  public final LinearLayout llCares;

  @NonNull
  public final LinearLayout llCollects;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPet;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final ZzHorizontalProgressBar pb;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCares;

  @NonNull
  public final TextView tvCollects;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvMineUserName;

  @NonNull
  public final TextView tvUserLevel;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final TextView tvVipInfo;

  @NonNull
  public final TextView tvVipPay;

  /**
   * Private, so an instance can only come from bind or the inflate overloads, which confirm each
   * argument was found before calling it; arguments arrive in the same order as the lookups in
   * bind and are stored as given.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciMineUserImg, @NonNull FrameLayout flCollect,
      @NonNull FrameLayout flFeedBack, @NonNull FrameLayout flMsg, @NonNull FrameLayout flSetting,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout llAc, @NonNull LinearLayout llCares,
      @NonNull LinearLayout llCollects, @NonNull LinearLayout llDiscount,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llFeedBack,
      @NonNull LinearLayout llFriends, @NonNull LinearLayout llOrder, @NonNull LinearLayout llPet,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUserinfo,
      @NonNull LinearLayout llVip, @NonNull LinearLayout llWallet,
      @NonNull ZzHorizontalProgressBar pb, @NonNull Toolbar toolbar, @NonNull TextView tvCares,
      @NonNull TextView tvCollects, @NonNull TextView tvFans, @NonNull TextView tvFriends,
      @NonNull TextView tvMineUserName, @NonNull TextView tvUserLevel,
      @NonNull TextView tvUserSign, @NonNull TextView tvVipInfo, @NonNull TextView tvVipPay) {
    this.rootView = rootView;
    this.ciMineUserImg = ciMineUserImg;
    this.flCollect = flCollect;
    this.flFeedBack = flFeedBack;
    this.flMsg = flMsg;
    this.flSetting = flSetting;
    this.flowLayout = flowLayout;
    this.llAc = llAc;
    this.llCares = llCares;
    this.llCollects = llCollects;
    this.llDiscount = llDiscount;
    this.llFans = llFans;
    this.llFeedBack = llFeedBack;
    this.llFriends = llFriends;
    this.llOrder = llOrder;
    this.llPet = llPet;
    this.llSetting = llSetting;
    this.llUserinfo = llUserinfo;
    this.llVip = llVip;
    this.llWallet = llWallet;
    this.pb = pb;
    this.toolbar = toolbar;
    this.tvCares = tvCares;
    this.tvCollects = tvCollects;
    this.tvFans = tvFans;
    this.tvFriends = tvFriends;
    this.tvMineUserName = tvMineUserName;
    this.tvUserLevel = tvUserLevel;
    this.tvUserSign = tvUserSign;
    this.tvVipInfo = tvVipInfo;
    this.tvVipPay = tvVipPay;
  }

  /**
   * Returns the same LinearLayout on every call; the narrower return type lets callers use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach; with a null parent the inflater builds no
   * LayoutParams for the root from the XML's layout attributes.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than parent, which is what bind needs. parent is still passed so that the root gets
   * LayoutParams built by parent. When attachToParent is true, parent must be non-null, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere, as long as it is a LinearLayout with every required id
   * beneath it. Lookups run one at a time and stop at the first miss, so the error names only that
   * id even when several are absent.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so at any break the
      // variable holds the id that failed; swapping the two lines would report the previous id
      // instead.
      id = R.id.ci_mine_user_img;
      CircleImageView ciMineUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciMineUserImg == null) {
        break missingId;
      }

      id = R.id.fl_collect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.fl_feed_back;
      FrameLayout flFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (flFeedBack == null) {
        break missingId;
      }

      id = R.id.fl_msg;
      FrameLayout flMsg = ViewBindings.findChildViewById(rootView, id);
      if (flMsg == null) {
        break missingId;
      }

      id = R.id.fl_setting;
      FrameLayout flSetting = ViewBindings.findChildViewById(rootView, id);
      if (flSetting == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ll_ac;
      LinearLayout llAc = ViewBindings.findChildViewById(rootView, id);
      if (llAc == null) {
        break missingId;
      }

      id = R.id.ll_cares;
      LinearLayout llCares = ViewBindings.findChildViewById(rootView, id);
      if (llCares == null) {
        break missingId;
      }

      id = R.id.ll_collects;
      LinearLayout llCollects = ViewBindings.findChildViewById(rootView, id);
      if (llCollects == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_feed_back;
      LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = R.id.ll_friends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_pet;
      LinearLayout llPet = ViewBindings.findChildViewById(rootView, id);
      if (llPet == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.pb;
      ZzHorizontalProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cares;
      TextView tvCares = ViewBindings.findChildViewById(rootView, id);
      if (tvCares == null) {
        break missingId;
      }

      id = R.id.tv_collects;
      TextView tvCollects = ViewBindings.findChildViewById(rootView, id);
      if (tvCollects == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_mine_user_name;
      TextView tvMineUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_user_sign;
      TextView tvUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSign == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay;
      TextView tvVipPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPay == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout but holds every
      // child fails here with ClassCastException rather than with the missing-view error.
      return new FragmentMineBinding((LinearLayout) rootView, ciMineUserImg, flCollect, flFeedBack,
          flMsg, flSetting, flowLayout, llAc, llCares, llCollects, llDiscount, llFans, llFeedBack,
          llFriends, llOrder, llPet, llSetting, llUserinfo, llVip, llWallet, pb, toolbar, tvCares,
          tvCollects, tvFans, tvFriends, tvMineUserName, tvUserLevel, tvUserSign, tvVipInfo,
          tvVipPay);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the full
    // "package:type/entry" form, e.g. "com.elvaren.community:id/fl_collect".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_vip_pay is absent, the 29 earlier lookups succeed, id is left at
    // R.id.tv_vip_pay, and the message ends with id/tv_vip_pay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
