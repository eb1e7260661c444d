/*
 * Binds a LinearLayout item holding three linear layouts and four text views, where llSelect with
 * tvSelectNum and tvSelectPay pairs by name with llUnselect with tvUnselectNum and tvUnselectPay.
 * Unlike the item bindings with llContent, the root here is exposed only through getRoot. inflate
 * delegates to bind, which resolves all seven children by ID before the private constructor runs,
 * so a built instance never holds a null field.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class AdapterWalletRechargeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLikeOnclick;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llUnselect;

  @NonNull
  public final TextView tvSelectNum;

  @NonNull
  public final TextView tvSelectPay;

  @NonNull
  public final TextView tvUnselectNum;

  @NonNull
  public final TextView tvUnselectPay;

  private AdapterWalletRechargeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLikeOnclick, @NonNull LinearLayout llSelect,
      @NonNull LinearLayout llUnselect, @NonNull TextView tvSelectNum,
      @NonNull TextView tvSelectPay, @NonNull TextView tvUnselectNum,
      @NonNull TextView tvUnselectPay) {
    this.rootView = rootView;
    this.llLikeOnclick = llLikeOnclick;
    this.llSelect = llSelect;
    this.llUnselect = llUnselect;
    this.tvSelectNum = tvSelectNum;
    this.tvSelectPay = tvSelectPay;
    this.tvUnselectNum = tvUnselectNum;
    this.tvUnselectPay = tvUnselectPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; the cast in bind guarantees it is of that type.
    return rootView;
  }

  @NonNull
  public static AdapterWalletRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWalletRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters and attaching happens afterwards, so bind receives
    // the item root and not parent; a true attachToParent needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_wallet_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWalletRechargeItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Seven lookups run in the order below and the first null leaves its ID in id. Example: if
    // ll_like_onclick, ll_select and ll_unselect exist but tv_select_num does not, the break
    // happens at the fourth lookup and the last three are never tried.
    missingId: {
      id = R.id.ll_like_onclick;
      LinearLayout llLikeOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llLikeOnclick == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.ll_unselect;
      LinearLayout llUnselect = ViewBindings.findChildViewById(rootView, id);
      if (llUnselect == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.tv_select_pay;
      TextView tvSelectPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPay == null) {
        break missingId;
      }

      id = R.id.tv_unselect_num;
      TextView tvUnselectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectNum == null) {
        break missingId;
      }

      id = R.id.tv_unselect_pay;
      TextView tvUnselectPay = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectPay == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root that is not a LinearLayout
      // passes every ID check and then throws ClassCastException.
      return new AdapterWalletRechargeItemBinding((LinearLayout) rootView, llLikeOnclick, llSelect,
          llUnselect, tvSelectNum, tvSelectPay, tvUnselectNum, tvUnselectPay);
    }
    // getResourceName gives a package:id/entry string naming the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
