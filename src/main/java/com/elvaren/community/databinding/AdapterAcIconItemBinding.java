/*
 * Holds typed references to the adapter_ac_icon_item layout, a LinearLayout holding a circular
 * icon image and an info text. The inflate overloads inflate the layout and pass its root to bind,
 * which requires both children and throws otherwise. With a parent given and attachToParent false,
 * the root gets layout params for that parent but is left for the caller to attach.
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

public final class AdapterAcIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciAcIcon;

  @NonNull
  public final TextView tvAcInfo;

  private AdapterAcIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciAcIcon, @NonNull TextView tvAcInfo) {
    this.rootView = rootView;
    this.ciAcIcon = ciAcIcon;
    this.tvAcInfo = tvAcInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAcIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAcIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ac_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAcIconItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // If ci_ac_icon is missing, tv_ac_info is never looked up, and the message names only
    // ci_ac_icon.
    missingId: {
      id = R.id.ci_ac_icon;
      CircleImageView ciAcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ciAcIcon == null) {
        break missingId;
      }

      id = R.id.tv_ac_info;
      TextView tvAcInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAcInfo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new AdapterAcIconItemBinding((LinearLayout) rootView, ciAcIcon, tvAcInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
