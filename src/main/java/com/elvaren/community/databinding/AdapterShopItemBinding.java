/*
 * Binds a shop item row whose LinearLayout root holds a circular image, two RecyclerViews and
 * three TextViews. inflate creates the row from its layout and hands it to bind. bind looks up six
 * children in a fixed order and stops at the first one that is absent, throwing with that id's
 * resource name. Otherwise it returns a binding whose fields are the found views. llContent is not
 * looked up; it is the root view itself.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterShopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciShopImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopType;

  /**
   * Private, so a binding only exists after bind has found every view. The fields are final and
   * never reassigned.
   */
  private AdapterShopItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciShopImg, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rcyList, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBuyCount, @NonNull TextView tvShopName, @NonNull TextView tvShopType) {
    this.rootView = rootView;
    this.ciShopImg = ciShopImg;
    this.llContent = llContent;
    this.rcyList = rcyList;
    this.recyclerView = recyclerView;
    this.tvBuyCount = tvBuyCount;
    this.tvShopName = tvShopName;
    this.tvShopType = tvShopType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that fit parent without adding
    // it. The manual addView below then needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the shared throw. Because id is reassigned
    // before every lookup, it always names the view that failed. For example, if both rcy_list and
    // tv_shop_name are absent, rcy_list is reported because it is checked first.
    missingId: {
      id = R.id.ci_shop_img;
      CircleImageView ciShopImg = ViewBindings.findChildViewById(rootView, id);
      if (ciShopImg == null) {
        break missingId;
      }

      // The root doubles as llContent, so the same object is exposed through both getRoot and this
      // field.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_buy_count;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      return new AdapterShopItemBinding((LinearLayout) rootView, ciShopImg, llContent, rcyList,
          recyclerView, tvBuyCount, tvShopName, tvShopType);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
