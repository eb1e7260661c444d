/*
 * Wraps the adapter_ownpage_ac_item view tree, whose LinearLayout root holds one round icon view.
 * inflate builds the tree and hands it to bind. bind looks up that icon by id and returns the
 * wrapper, or throws a NullPointerException naming the id when the icon is absent.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterOwnpageAcItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciAcIcon;

  private AdapterOwnpageAcItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciAcIcon) {
    this.rootView = rootView;
    this.ciAcIcon = ciAcIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOwnpageAcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOwnpageAcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ownpage_ac_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOwnpageAcItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only name ci_ac_icon when the block is left early.
      id = R.id.ci_ac_icon;
      CircleImageView ciAcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ciAcIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException.
      return new AdapterOwnpageAcItemBinding((LinearLayout) rootView, ciAcIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
