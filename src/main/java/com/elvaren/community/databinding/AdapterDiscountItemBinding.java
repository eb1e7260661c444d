/*
 * Wraps a view tree from the adapter_discount_item layout, whose root LinearLayout is exposed both
 * through getRoot and as llContent, together with six text views. inflate builds the tree and
 * hands its root to bind. bind looks up each text view in turn and calls the private constructor
 * only once all six are found. A missing view stops the lookups and raises a NullPointerException
 * whose message carries the resource name of that view's id.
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

public final class AdapterDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it with the root itself rather than
   * with a child lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountIcon;

  @NonNull
  public final TextView tvDiscountDes;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountTime;

  @NonNull
  public final TextView tvMinUse;

  private AdapterDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCount, @NonNull TextView tvCountIcon,
      @NonNull TextView tvDiscountDes, @NonNull TextView tvDiscountName,
      @NonNull TextView tvDiscountTime, @NonNull TextView tvMinUse) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCount = tvCount;
    this.tvCountIcon = tvCountIcon;
    this.tvDiscountDes = tvDiscountDes;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountTime = tvDiscountTime;
    this.tvMinUse = tvMinUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast without a check, so a root of another view type fails here with
      // ClassCastException before any lookup runs.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_icon;
      TextView tvCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCountIcon == null) {
        break missingId;
      }

      id = R.id.tv_discount_des;
      TextView tvDiscountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDes == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_discount_time;
      TextView tvDiscountTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTime == null) {
        break missingId;
      }

      id = R.id.tv_min_use;
      TextView tvMinUse = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUse == null) {
        break missingId;
      }

      return new AdapterDiscountItemBinding((LinearLayout) rootView, llContent, tvCount, tvCountIcon,
          tvDiscountDes, tvDiscountName, tvDiscountTime, tvMinUse);
    }
    // id holds whichever lookup failed. For example, with both tv_count and tv_min_use absent,
    // tv_count is reported because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
