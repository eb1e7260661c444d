/*
 * Binds a store commodity item whose LinearLayout root holds an image, a nested LinearLayout and
 * four text views, one of them the app's StrikethroughTextView. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing view to bind. Both paths end in bind,
 * which resolves six children by id in order. It either returns a binding holding them or throws
 * naming the first id not found. Here ll_item is a real child lookup, not the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.StrikethroughTextView;

public final class AdapterStoreCommodityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCommodityImg;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvCommodityDes;

  @NonNull
  public final StrikethroughTextView tvCommodityLineprice;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvCommodityUnitprice;

  /**
   * Only bind calls this, so every field is non-null once a binding exists.
   */
  private AdapterStoreCommodityItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCommodityImg, @NonNull LinearLayout llItem,
      @NonNull TextView tvCommodityDes, @NonNull StrikethroughTextView tvCommodityLineprice,
      @NonNull TextView tvCommodityName, @NonNull TextView tvCommodityUnitprice) {
    this.rootView = rootView;
    this.ivCommodityImg = ivCommodityImg;
    this.llItem = llItem;
    this.tvCommodityDes = tvCommodityDes;
    this.tvCommodityLineprice = tvCommodityLineprice;
    this.tvCommodityName = tvCommodityName;
    this.tvCommodityUnitprice = tvCommodityUnitprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreCommodityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate: the result is detached and its root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to produce matching layout params. Attach is false so the
    // addView below is the single place the view joins parent, which must then be non-null.
    View root = inflater.inflate(R.layout.adapter_store_commodity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreCommodityItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, item, description, line price, name, unit price. The first
    // null breaks out with id still set to that view's id, so only one missing view is reported
    // per call.
    missingId: {
      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_commodity_des;
      TextView tvCommodityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityDes == null) {
        break missingId;
      }

      id = R.id.tv_commodity_lineprice;
      // findChildViewById returns a generic type, so if the view with this id is not a
      // StrikethroughTextView, the assignment throws ClassCastException instead of yielding null.
      StrikethroughTextView tvCommodityLineprice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityLineprice == null) {
        break missingId;
      }

      id = R.id.tv_commodity_name;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = R.id.tv_commodity_unitprice;
      TextView tvCommodityUnitprice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityUnitprice == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new AdapterStoreCommodityItemBinding((LinearLayout) rootView, ivCommodityImg, llItem,
          tvCommodityDes, tvCommodityLineprice, tvCommodityName, tvCommodityUnitprice);
    }
    // getResourceName converts the int id to its name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
