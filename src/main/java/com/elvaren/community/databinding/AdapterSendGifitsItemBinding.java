/*
 * Wraps adapter_send_gifits_item, a LinearLayout root with a selected and an unselected text view.
 * inflate builds the tree and hands it to bind. bind finds both views by id and returns the
 * wrapper, or throws a NullPointerException naming the first missing id.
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

public final class AdapterSendGifitsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectItem;

  @NonNull
  public final TextView tvUnselectItem;

  private AdapterSendGifitsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectItem, @NonNull TextView tvUnselectItem) {
    this.rootView = rootView;
    this.tvSelectItem = tvSelectItem;
    this.tvUnselectItem = tvUnselectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSendGifitsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSendGifitsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is left to the addView below, done only when
    // attachToParent is true and the parent is non-null.
    View root = inflater.inflate(R.layout.adapter_send_gifits_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSendGifitsItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_select_item is checked first, so if both views are missing the message names
    // tv_select_item. id is set before each lookup, so it still names the failed view when the
    // block is left.
    missingId: {
      id = R.id.tv_select_item;
      TextView tvSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectItem == null) {
        break missingId;
      }

      id = R.id.tv_unselect_item;
      TextView tvUnselectItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselectItem == null) {
        break missingId;
      }

      return new AdapterSendGifitsItemBinding((LinearLayout) rootView, tvSelectItem, tvUnselectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
