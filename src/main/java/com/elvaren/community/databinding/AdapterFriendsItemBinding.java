/*
 * Holds the views of the adapter_friends_item layout: a LinearLayout root, a circular user image
 * and three text views, plus llContent, which bind sets to the root itself. inflate creates the
 * tree and passes it to bind. bind searches the children in order and builds an instance through
 * the private constructor only when all four lookups succeed; otherwise it throws a
 * NullPointerException naming the id that was not found.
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

public final class AdapterFriendsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  /**
   * This is not a separate child; it refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserName;

  private AdapterFriendsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull LinearLayout llContent,
      @NonNull TextView tvRelation, @NonNull TextView tvShare, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.llContent = llContent;
    this.tvRelation = tvRelation;
    this.tvShare = tvShare;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives its own root. The manual
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_friends_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFriendsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every break targets this label, and id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      // The cast comes after the image lookup. So a root of the wrong type that also lacks a
      // ci_user_img child reports the missing id rather than a ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterFriendsItemBinding((LinearLayout) rootView, ciUserImg, llContent,
          tvRelation, tvShare, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
