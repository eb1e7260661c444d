/*
 * Binds a store shop row: a LinearLayout root holding two circular images, two nested
 * LinearLayouts and two text views. Both inflate overloads produce the view and pass it to bind,
 * which resolves the six children in declaration order. When all exist it returns a binding of
 * them. Otherwise it throws a NullPointerException whose message carries the resource name of the
 * first absent id. The binding holds no state beyond these final view references.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterStoreShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciMore;

  @NonNull
  public final CircleImageView ciShopImg;

  @NonNull
  public final LinearLayout llShopItem;

  @NonNull
  public final LinearLayout llShopMore;

  @NonNull
  public final TextView tvShopMore;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private AdapterStoreShopBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ciMore,
      @NonNull CircleImageView ciShopImg, @NonNull LinearLayout llShopItem,
      @NonNull LinearLayout llShopMore, @NonNull TextView tvShopMore, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ciMore = ciMore;
    this.ciShopImg = ciShopImg;
    this.llShopItem = llShopItem;
    this.llShopMore = llShopMore;
    this.tvShopMore = tvShopMore;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching happens in the next
    // step, which dereferences parent, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_store_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreShopBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a null result breaks out of this block, the
    // throw below names exactly that view. For example, with ci_more present but ci_shop_img
    // absent, the message names ci_shop_img and the four later views are never looked up.
    missingId: {
      id = R.id.ci_more;
      CircleImageView ciMore = ViewBindings.findChildViewById(rootView, id);
      if (ciMore == null) {
        break missingId;
      }

      id = R.id.ci_shop_img;
      CircleImageView ciShopImg = ViewBindings.findChildViewById(rootView, id);
      if (ciShopImg == null) {
        break missingId;
      }

      id = R.id.ll_shop_item;
      LinearLayout llShopItem = ViewBindings.findChildViewById(rootView, id);
      if (llShopItem == null) {
        break missingId;
      }

      id = R.id.ll_shop_more;
      LinearLayout llShopMore = ViewBindings.findChildViewById(rootView, id);
      if (llShopMore == null) {
        break missingId;
      }

      id = R.id.tv_shop_more;
      TextView tvShopMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShopMore == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new AdapterStoreShopBinding((LinearLayout) rootView, ciMore, ciShopImg, llShopItem,
          llShopMore, tvShopMore, tvShopName);
    }
    // Converts the int id to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
