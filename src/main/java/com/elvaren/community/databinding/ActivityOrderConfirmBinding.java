/*
 * Builds typed references to the views in the activity_order_confirm layout, whose root is a
 * LinearLayout. inflate creates the tree and hands the root to bind. bind resolves twelve required
 * children one at a time, including a spinner and a nested binding for the head view. It then
 * builds an immutable holder through the private constructor. The first child that cannot be found
 * stops the lookup, and its resource name goes into the thrown exception, so callers never get a
 * binding with null fields.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, which is what bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciStoreImg;

  /**
   * This head view is wrapped by CommonNavigationBackViewBinding, not the white variant used by
   * the wallet and VIP screens.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView ivCommodityImg;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvCommoditySpec;

  @NonNull
  public final TextView tvCommodityType;

  @NonNull
  public final TextView tvDiscountNum;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvUnitPrice;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciStoreImg, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull ImageView ivCommodityImg, @NonNull LinearLayout llDiscount,
      @NonNull AppCompatSpinner spinner, @NonNull TextView tvCommodityName,
      @NonNull TextView tvCommoditySpec, @NonNull TextView tvCommodityType,
      @NonNull TextView tvDiscountNum, @NonNull TextView tvLinePrice, @NonNull TextView tvPay,
      @NonNull TextView tvStoreName, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.ciStoreImg = ciStoreImg;
    this.headView = headView;
    this.ivCommodityImg = ivCommodityImg;
    this.llDiscount = llDiscount;
    this.spinner = spinner;
    this.tvCommodityName = tvCommodityName;
    this.tvCommoditySpec = tvCommoditySpec;
    this.tvCommodityType = tvCommodityType;
    this.tvDiscountNum = tvDiscountNum;
    this.tvLinePrice = tvLinePrice;
    this.tvPay = tvPay;
    this.tvStoreName = tvStoreName;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to build layout parameters for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root. Attaching is done
    // separately with addView, so bind's cast applies to this layout's own root.
    View root = inflater.inflate(R.layout.activity_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor's parameters, and id is updated before
    // each one. On a break, id names the first missing view; if spinner were absent, the message
    // would name spinner, and the seven text views after it would not be searched.
    missingId: {
      id = R.id.ci_store_img;
      CircleImageView ciStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ciStoreImg == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The nested bind runs as soon as head_view is found, before the remaining lookups.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tv_commodity_name;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = R.id.tv_commodity_spec;
      TextView tvCommoditySpec = ViewBindings.findChildViewById(rootView, id);
      if (tvCommoditySpec == null) {
        break missingId;
      }

      id = R.id.tv_commodity_type;
      TextView tvCommodityType = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityType == null) {
        break missingId;
      }

      id = R.id.tv_discount_num;
      TextView tvDiscountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNum == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      TextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Fourteen arguments in constructor order. Nine are TextViews, so a swapped pair would still
      // compile and would only show up as text in the wrong view.
      return new ActivityOrderConfirmBinding((LinearLayout) rootView, ciStoreImg, binding_headView,
          ivCommodityImg, llDiscount, spinner, tvCommodityName, tvCommoditySpec, tvCommodityType,
          tvDiscountNum, tvLinePrice, tvPay, tvStoreName, tvUnitPrice);
    }
    // Reached only by a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
