/*
 * Holds direct references to the views of the adapter_collect_packagelist_item layout: a
 * LinearLayout root with two buttons, an icon, a detail LinearLayout, a SwipeMenuLayout and two
 * text views. inflate builds the view tree and passes its root to bind, and callers that already
 * have the inflated root call bind directly. bind either finds every view by id and builds the
 * object, or throws, so an instance never holds a null view.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.SwipeMenu.SwipeMenuLayout;

public final class AdapterCollectPackagelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDel;

  @NonNull
  public final Button btEdit;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPackageNumb;

  private AdapterCollectPackagelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDel, @NonNull Button btEdit, @NonNull ImageView ivItemIcon,
      @NonNull LinearLayout llDetail, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvPackageName, @NonNull TextView tvPackageNumb) {
    this.rootView = rootView;
    this.btDel = btDel;
    this.btEdit = btEdit;
    this.ivItemIcon = ivItemIcon;
    this.llDetail = llDetail;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvPackageName = tvPackageName;
    this.tvPackageNumb = tvPackageNumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCollectPackagelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectPackagelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from parent without adding the root to it, so bind always receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.adapter_collect_packagelist_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectPackagelistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_del;
      // findChildViewById searches below the root, not the root itself, and returns null for every
      // id when the root is not a ViewGroup.
      Button btDel = ViewBindings.findChildViewById(rootView, id);
      if (btDel == null) {
        // Jumps past the return to the throw with id still naming bt_del, so the later lookups are
        // skipped.
        break missingId;
      }

      id = R.id.bt_edit;
      Button btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_package_numb;
      TextView tvPackageNumb = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageNumb == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new AdapterCollectPackagelistItemBinding((LinearLayout) rootView, btDel, btEdit,
          ivItemIcon, llDetail, swipeMenuLayout, tvPackageName, tvPackageNumb);
    }
    // Example: if bt_del and bt_edit are found but iv_item_icon is not, id holds R.id.iv_item_icon
    // and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
