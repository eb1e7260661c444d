/*
 * Binds a store commodity picture cell: a FrameLayout root with an image and a price text view.
 * inflate builds the view and delegates to bind. bind checks the image, then the price, by id and
 * throws naming whichever is missing first; otherwise it returns the binding.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class AdapterStoreCommodityPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCommodityImg;

  @NonNull
  public final TextView tvPrice;

  /**
   * Reached only through bind, so both child fields are non-null.
   */
  private AdapterStoreCommodityPicBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCommodityImg, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivCommodityImg = ivCommodityImg;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreCommodityPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreCommodityPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent yields parent-specific layout params without attaching. The
    // explicit addView follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_store_commodity_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreCommodityPicBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw below, with id holding the failing view's
    // id.
    missingId: {
      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AdapterStoreCommodityPicBinding((FrameLayout) rootView, ivCommodityImg, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
