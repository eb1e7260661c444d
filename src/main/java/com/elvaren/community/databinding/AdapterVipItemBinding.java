/*
 * Binds a LinearLayout item whose root also serves as llContent, plus four text views, one of them
 * the app's StrikethroughTextView. Both inflate methods end in bind, which looks up each child by
 * ID and either builds the binding or throws naming the first missing ID.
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
import com.elvaren.community.widget.StrikethroughTextView;

public final class AdapterVipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final StrikethroughTextView tvLinePrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnitPrice;

  private AdapterVipItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvIntro, @NonNull StrikethroughTextView tvLinePrice,
      @NonNull TextView tvName, @NonNull TextView tvUnitPrice) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvIntro = tvIntro;
    this.tvLinePrice = tvLinePrice;
    this.tvName = tvName;
    this.tvUnitPrice = tvUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is done separately so the returned root is
    // the item layout and not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before any missing-view check.
      LinearLayout llContent = (LinearLayout) rootView;
      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_line_price;
      StrikethroughTextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLinePrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      return new AdapterVipItemBinding((LinearLayout) rootView, llContent, tvIntro, tvLinePrice,
          tvName, tvUnitPrice);
    }
    // id holds the last ID tried, e.g. R.id.tv_name when tv_intro and tv_line_price were found but
    // tv_name was not, so the message names package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
