/*
 * Binds the activity_pay layout, whose root is a LinearLayout, to typed final fields for its
 * required children, with the head_view child wrapped in a nested CommonNavigationBackViewBinding.
 * Both inflate overloads end in bind, which looks ids up one at a time in a fixed order. It builds
 * the binding through the private constructor only when all are present, and otherwise reports the
 * first absent id.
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

/**
 * Instances exist only through bind, so every field below refers to a non-null view from one tree.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flShowCoin;

  @NonNull
  public final FrameLayout flWeixinPay;

  @NonNull
  public final FrameLayout flZhifubaoPay;

  /**
   * Nested binding for head_view, of the CommonNavigationBackViewBinding type rather than the
   * white variant used by ActivityOwnPageBinding.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView ivUserCoin;

  @NonNull
  public final ImageView ivWeixinPay;

  @NonNull
  public final ImageView ivZhifubaoPay;

  @NonNull
  public final LinearLayout llUserCoin;

  @NonNull
  public final TextView tvNopay;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserCoin;

  @NonNull
  public final TextView tvWaitpay;

  /**
   * Stores the arguments unchecked in field order; bind is its only caller and has already ruled
   * out nulls.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flShowCoin,
      @NonNull FrameLayout flWeixinPay, @NonNull FrameLayout flZhifubaoPay,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull ImageView ivUserCoin,
      @NonNull ImageView ivWeixinPay, @NonNull ImageView ivZhifubaoPay,
      @NonNull LinearLayout llUserCoin, @NonNull TextView tvNopay, @NonNull TextView tvPay,
      @NonNull TextView tvPayNum, @NonNull TextView tvTime, @NonNull TextView tvUserCoin,
      @NonNull TextView tvWaitpay) {
    this.rootView = rootView;
    this.flShowCoin = flShowCoin;
    this.flWeixinPay = flWeixinPay;
    this.flZhifubaoPay = flZhifubaoPay;
    this.headView = headView;
    this.ivUserCoin = ivUserCoin;
    this.ivWeixinPay = ivWeixinPay;
    this.ivZhifubaoPay = ivZhifubaoPay;
    this.llUserCoin = llUserCoin;
    this.tvNopay = tvNopay;
    this.tvPay = tvPay;
    this.tvPayNum = tvPayNum;
    this.tvTime = tvTime;
    this.tvUserCoin = tvUserCoin;
    this.tvWaitpay = tvWaitpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given LayoutParams from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment happens explicitly below, and needs a
    // non-null parent when attachToParent is true, since addView would otherwise throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all the ids below; a mismatched view class for any
   * id, or a different root class, ends in ClassCastException rather than the missing-id
   * exception.
   */
  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recently tried resource, so breaking out leaves it naming the first
    // absent view, for example fl_show_coin if the layout lacked it. The return inside is the only
    // normal way out.
    missingId: {
      id = R.id.fl_show_coin;
      FrameLayout flShowCoin = ViewBindings.findChildViewById(rootView, id);
      if (flShowCoin == null) {
        break missingId;
      }

      id = R.id.fl_weixin_pay;
      FrameLayout flWeixinPay = ViewBindings.findChildViewById(rootView, id);
      if (flWeixinPay == null) {
        break missingId;
      }

      id = R.id.fl_zhifubao_pay;
      FrameLayout flZhifubaoPay = ViewBindings.findChildViewById(rootView, id);
      if (flZhifubaoPay == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Built before the later lookups, so anything the nested bind throws surfaces ahead of the
      // checks for iv_user_coin and the ids after it.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.iv_user_coin;
      ImageView ivUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCoin == null) {
        break missingId;
      }

      id = R.id.iv_weixin_pay;
      ImageView ivWeixinPay = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinPay == null) {
        break missingId;
      }

      id = R.id.iv_zhifubao_pay;
      ImageView ivZhifubaoPay = ViewBindings.findChildViewById(rootView, id);
      if (ivZhifubaoPay == null) {
        break missingId;
      }

      id = R.id.ll_user_coin;
      LinearLayout llUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (llUserCoin == null) {
        break missingId;
      }

      id = R.id.tv_nopay;
      TextView tvNopay = ViewBindings.findChildViewById(rootView, id);
      if (tvNopay == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_num;
      TextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_coin;
      TextView tvUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoin == null) {
        break missingId;
      }

      id = R.id.tv_waitpay;
      TextView tvWaitpay = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitpay == null) {
        break missingId;
      }

      // rootView is cast only after all lookups have passed, and binding_headView is passed
      // instead of the raw head_view View.
      return new ActivityPayBinding((LinearLayout) rootView, flShowCoin, flWeixinPay, flZhifubaoPay,
          binding_headView, ivUserCoin, ivWeixinPay, ivZhifubaoPay, llUserCoin, tvNopay, tvPay,
          tvPayNum, tvTime, tvUserCoin, tvWaitpay);
    }
    // Gives, for example, com.elvaren.community:id/tv_pay when that text view is absent. The
    // failure is thrown as NullPointerException and never returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
