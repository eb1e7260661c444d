/*
 * Binds the views of one blocked-user row layout. inflate builds the layout and hands its root to
 * bind, which finds three child views by id and wraps them together with the LinearLayout root.
 * bind can also be called on its own for a view inflated elsewhere. It throws as soon as one of
 * the three ids is absent, so a binding is either complete or never made.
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

/**
 * Holds the views of the adapter_black_userlist_item layout, one blocked user per row. Every field
 * is non-null once bind has returned.
 */
public final class AdapterBlackUserlistItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type. A layout whose root element is
   * of another type fails in that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvUserName;

  private AdapterBlackUserlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull TextView tvRemove, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.tvRemove = tvRemove;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  @NonNull
  public static AdapterBlackUserlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching still lets the inflater build the root's layout params from
   * it, so the root keeps its layout width and height when it is added later.
   */
  @NonNull
  public static AdapterBlackUserlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it, not the parent.
    View root = inflater.inflate(R.layout.adapter_black_userlist_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlackUserlistItemBinding bind(@NonNull View rootView) {
    // Each step records its id first, so a failed lookup is reported by name below.
    int id;
    // findChildViewById searches the views below rootView, not rootView itself. A break leaves
    // this block with id still holding the lookup that failed, so when several ids are absent, the
    // first one in this order is the one reported.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterBlackUserlistItemBinding((LinearLayout) rootView, ciUserImg, tvRemove,
          tvUserName);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
