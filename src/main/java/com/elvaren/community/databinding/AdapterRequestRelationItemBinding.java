/*
 * Wraps one row of adapter_request_relation_item: a round head picture, a message text and a name
 * text inside a LinearLayout root. inflate creates the row and passes it to bind. bind resolves
 * the three children by id in that order and either returns the wrapper or throws a
 * NullPointerException naming the first missing id.
 */
package com.elvaren.community.databinding;

import android.annotation.SuppressLint;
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

public final class AdapterRequestRelationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivHead;

  /**
   * Filled from the root view itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView tvMsgText;

  @NonNull
  public final TextView tvName;

  private AdapterRequestRelationItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout llDetail, @NonNull TextView tvMsgText,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llDetail = llDetail;
    this.tvMsgText = tvMsgText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRequestRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRequestRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the following addView joins the row to parent only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_request_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static AdapterRequestRelationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step can never break out of the block. If
      // iv_head is present but tv_msg_text is not, the message names tv_msg_text.
      LinearLayout llDetail = (LinearLayout) rootView;

      id = R.id.tv_msg_text;
      TextView tvMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterRequestRelationItemBinding((LinearLayout) rootView, ivHead, llDetail,
          tvMsgText, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
