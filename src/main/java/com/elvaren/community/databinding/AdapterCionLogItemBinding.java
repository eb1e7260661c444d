/*
 * Binds the four text views of one coin-log row layout to typed fields. inflate builds the layout
 * and hands its root to bind, which looks up each child by id. bind either returns a new binding
 * or throws an exception that names the first id it could not find.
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

/**
 * Holds the views of the adapter_cion_log_item layout, one coin change per row. Every field is
 * non-null once bind has returned.
 */
public final class AdapterCionLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCoinDetail;

  @NonNull
  public final TextView tvCoinNow;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserAction;

  private AdapterCionLogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoinDetail,
      @NonNull TextView tvCoinNow, @NonNull TextView tvTime, @NonNull TextView tvUserAction) {
    this.rootView = rootView;
    this.tvCoinDetail = tvCoinDetail;
    this.tvCoinNow = tvCoinNow;
    this.tvTime = tvTime;
    this.tvUserAction = tvUserAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCionLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCionLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it, not the parent.
    View root = inflater.inflate(R.layout.adapter_cion_log_item, parent, false);
    // attachToParent may only be true when a non-null parent is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCionLogItemBinding bind(@NonNull View rootView) {
    // Each step records its id first, so a failed lookup is reported by name below.
    int id;
    // A break out of this block means the lookup for the id now held in id returned null. Reaching
    // the constructor means all four views were found, checked in the order detail, now, time,
    // action.
    missingId: {
      id = R.id.tv_coin_detail;
      TextView tvCoinDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDetail == null) {
        break missingId;
      }

      id = R.id.tv_coin_now;
      TextView tvCoinNow = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_action;
      TextView tvUserAction = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the top element of this layout, or this cast throws.
      return new AdapterCionLogItemBinding((LinearLayout) rootView, tvCoinDetail, tvCoinNow, tvTime,
          tvUserAction);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // absent view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
