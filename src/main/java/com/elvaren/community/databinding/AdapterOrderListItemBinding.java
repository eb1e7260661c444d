/*
 * Holds the views of one order list row from adapter_order_list_item: a store picture, a commodity
 * picture and nine text views under a LinearLayout root. A caller gets an instance through
 * inflate, which builds the row and forwards it to bind, or through bind on an existing row. bind
 * checks the eleven children one by one and builds the object only when all are present. Otherwise
 * it throws a NullPointerException with the resource name of the first absent id. Every public
 * field is final and set once in the private constructor.
 */
package com.elvaren.community.databinding;

import android.annotation.SuppressLint;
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciStorePic;

  @NonNull
  public final ImageView ivCommmodityPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvToHistory;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final TextView tvToUse;

  @NonNull
  public final TextView tvUnitPrice;

  private AdapterOrderListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciStorePic, @NonNull ImageView ivCommmodityPic,
      @NonNull TextView tvName, @NonNull TextView tvOrderTime, @NonNull TextView tvPrice,
      @NonNull TextView tvStoreName, @NonNull TextView tvText, @NonNull TextView tvToHistory,
      @NonNull TextView tvToPay, @NonNull TextView tvToUse, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.ciStorePic = ciStorePic;
    this.ivCommmodityPic = ivCommmodityPic;
    this.tvName = tvName;
    this.tvOrderTime = tvOrderTime;
    this.tvPrice = tvPrice;
    this.tvStoreName = tvStoreName;
    this.tvText = tvText;
    this.tvToHistory = tvToHistory;
    this.tvToPay = tvToPay;
    this.tvToUse = tvToUse;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so no parent is available to turn the row root's
   * layout attributes into layout params.
   */
  @NonNull
  public static AdapterOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflation only builds the tree. Attaching is left to the
    // addView call, which runs only when attachToParent is true and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static AdapterOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup and read after the block, so a null from any
    // lookup breaks out with id still naming that view. For example, if tv_order_time and
    // tv_to_pay are both missing, tv_order_time is reported because it comes first.
    missingId: {
      id = R.id.ci_store_pic;
      CircleImageView ciStorePic = ViewBindings.findChildViewById(rootView, id);
      if (ciStorePic == null) {
        break missingId;
      }

      id = R.id.iv_commmodity_pic;
      ImageView ivCommmodityPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCommmodityPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_to_history;
      TextView tvToHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvToHistory == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.tv_to_use;
      TextView tvToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvToUse == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null, so no field of the result is
      // null.
      return new AdapterOrderListItemBinding((LinearLayout) rootView, ciStorePic, ivCommmodityPic,
          tvName, tvOrderTime, tvPrice, tvStoreName, tvText, tvToHistory, tvToPay, tvToUse,
          tvUnitPrice);
    }
    // The message uses the resource name of the failed id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
