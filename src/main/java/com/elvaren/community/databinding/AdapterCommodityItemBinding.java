/*
 * Holds direct references to the views of the adapter_commodity_item layout: a LinearLayout root
 * with a CircleImageView, an ImageView and four TextViews. inflate builds the tree and passes its
 * root to bind. bind looks up six child views by id, reuses the root itself for the llContent
 * field, and then either builds the instance or throws naming the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterCommodityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciStoreImg;

  @NonNull
  public final ImageView ivCommodityImg;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStoreName;

  private AdapterCommodityItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciStoreImg, @NonNull ImageView ivCommodityImg,
      @NonNull LinearLayout llContent, @NonNull TextView tvIntro, @NonNull TextView tvLinePrice,
      @NonNull TextView tvName, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ciStoreImg = ciStoreImg;
    this.ivCommodityImg = ivCommodityImg;
    this.llContent = llContent;
    this.tvIntro = tvIntro;
    this.tvLinePrice = tvLinePrice;
    this.tvName = tvName;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommodityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommodityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done by the next lines, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_commodity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommodityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ci_store_img;
      CircleImageView ciStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ciStoreImg == null) {
        break missingId;
      }

      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      // llContent is not looked up, because findChildViewById searches only below the root; the
      // root is used directly through a cast. No id is set, so this step can fail only through the
      // cast, with ClassCastException if the root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      TextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root is passed twice, as rootView and as
      // llContent.
      return new AdapterCommodityItemBinding((LinearLayout) rootView, ciStoreImg, ivCommodityImg,
          llContent, tvIntro, tvLinePrice, tvName, tvStoreName);
    }
    // Example: with ci_store_img found but iv_commodity_img absent, id holds R.id.iv_commodity_img
    // and the message names that resource; the four text-view lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
