/*
 * Binds a LinearLayout item holding two text views, with the root itself exposed as llContent.
 * Callers obtain it through inflate, which delegates to bind, or through bind on an existing view;
 * bind finds both children by ID or throws.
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

public final class AdapterVipPrivilegeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a child found by ID.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  private AdapterVipPrivilegeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not generated until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_vip_privilege_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipPrivilegeItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before tv_text or
      // tv_title is checked.
      LinearLayout llContent = (LinearLayout) rootView;
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterVipPrivilegeItemBinding((LinearLayout) rootView, llContent, tvText,
          tvTitle);
    }
    // If tv_text is found but tv_title is not, id is R.id.tv_title here and the message ends with
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
