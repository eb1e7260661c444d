/*
 * Builds typed references to the views in the activity_mine_wallet layout, whose root is a
 * FrameLayout. inflate creates the tree from that layout and hands its root to bind. bind resolves
 * seven required children in a fixed order, wrapping the head view in its own binding. It returns
 * an immutable holder, or throws naming the first ID that is not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyGridView;

public final class ActivityMineWalletBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyGridView grRecharge;

  /**
   * Not the raw view: bind passes the view with ID head_view to
   * CommonNavigationBackWhiteViewBinding.bind and stores that result.
   */
  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final LinearLayout llToDetail;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGiftCoinNum;

  @NonNull
  public final TextView tvMoneyNum;

  @NonNull
  public final TextView tvPay;

  private ActivityMineWalletBinding(@NonNull FrameLayout rootView, @NonNull MyGridView grRecharge,
      @NonNull CommonNavigationBackWhiteViewBinding headView, @NonNull LinearLayout llToDetail,
      @NonNull TextView tvCoinNum, @NonNull TextView tvGiftCoinNum, @NonNull TextView tvMoneyNum,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.grRecharge = grRecharge;
    this.headView = headView;
    this.llToDetail = llToDetail;
    this.tvCoinNum = tvCoinNum;
    this.tvGiftCoinNum = tvGiftCoinNum;
    this.tvMoneyNum = tvMoneyNum;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below adds
    // the new root to parent, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_mine_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so after a break it holds the failing ID. If
    // gr_recharge is missing, the block exits at the first check and none of the six later lookups
    // happen.
    missingId: {
      id = R.id.gr_recharge;
      MyGridView grRecharge = ViewBindings.findChildViewById(rootView, id);
      if (grRecharge == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Runs only after head_view was found, so the nested bind never receives null.
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      id = R.id.ll_to_detail;
      LinearLayout llToDetail = ViewBindings.findChildViewById(rootView, id);
      if (llToDetail == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_coin_num;
      TextView tvGiftCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_money_num;
      TextView tvMoneyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since most of the values
      // share the TextView type and a swap would still compile.
      return new ActivityMineWalletBinding((FrameLayout) rootView, grRecharge, binding_headView,
          llToDetail, tvCoinNum, tvGiftCoinNum, tvMoneyNum, tvPay);
    }
    // getResourceName turns the numeric ID into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
