/*
 * Binds a store sort entry: a LinearLayout root with a FrameLayout, a tick image and two text
 * views named for off and on. inflate creates the entry, and bind looks up the four children in
 * order. bind returns the binding, or throws with the name of the first missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class AdapterStoreSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivItemTick;

  @NonNull
  public final TextView tvItemnameOff;

  @NonNull
  public final TextView tvItemnameOn;

  /**
   * Called only from bind after all four lookups succeed.
   */
  private AdapterStoreSortBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flItem,
      @NonNull ImageView ivItemTick, @NonNull TextView tvItemnameOff,
      @NonNull TextView tvItemnameOn) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.ivItemTick = ivItemTick;
    this.tvItemnameOff = tvItemnameOff;
    this.tvItemnameOn = tvItemnameOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStoreSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStoreSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attach gives layout params suited to parent. The addView
    // below does the actual attach and requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_store_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStoreSortBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared throw with id left at the failing view's id, and later
    // lookups are skipped.
    missingId: {
      id = R.id.fl_item;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.iv_item_tick;
      ImageView ivItemTick = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTick == null) {
        break missingId;
      }

      id = R.id.tv_itemname_off;
      TextView tvItemnameOff = ViewBindings.findChildViewById(rootView, id);
      if (tvItemnameOff == null) {
        break missingId;
      }

      id = R.id.tv_itemname_on;
      TextView tvItemnameOn = ViewBindings.findChildViewById(rootView, id);
      if (tvItemnameOn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterStoreSortBinding((LinearLayout) rootView, flItem, ivItemTick, tvItemnameOff,
          tvItemnameOn);
    }
    // getResourceName maps the id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
