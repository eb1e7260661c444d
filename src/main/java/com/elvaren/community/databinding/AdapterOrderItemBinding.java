/*
 * Wraps the view tree of adapter_order_item, keeping its LinearLayout root plus a round user
 * picture and a commodity image. inflate creates the tree and passes it to bind. bind finds both
 * children by id and returns the wrapper, or throws a NullPointerException naming the first of the
 * two ids it could not find.
 */
package com.elvaren.community.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciCommentUserImg;

  @NonNull
  public final ImageView ivCommodityImg;

  private AdapterOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciCommentUserImg, @NonNull ImageView ivCommodityImg) {
    this.rootView = rootView;
    this.ciCommentUserImg = ciCommentUserImg;
    this.ivCommodityImg = ivCommodityImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the explicit addView below does that only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static AdapterOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both views are absent, the message names
    // ci_comment_user_img, because the block is left at the first null.
    missingId: {
      id = R.id.ci_comment_user_img;
      CircleImageView ciCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCommentUserImg == null) {
        break missingId;
      }

      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      return new AdapterOrderItemBinding((LinearLayout) rootView, ciCommentUserImg, ivCommodityImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
