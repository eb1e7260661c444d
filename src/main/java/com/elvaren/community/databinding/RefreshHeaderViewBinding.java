/*
 * Binds the refresh header layout: a LinearLayout root holding a GifImageView and a TextView.
 * inflate builds the tree from refresh_header_view and passes its root to bind. bind looks up
 * iv_refresh_header and then tv_header, and throws a NullPointerException naming the first id it
 * cannot find. A successful bind leaves every field non-null.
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

import pl.droidsonroids.gif.GifImageView;

public final class RefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView ivRefreshHeader;

  @NonNull
  public final TextView tvHeader;

  private RefreshHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivRefreshHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivRefreshHeader = ivRefreshHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params, since attachToRoot is false. The attach step below
    // depends on the caller's flag.
    View root = inflater.inflate(R.layout.refresh_header_view, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If iv_refresh_header
    // exists but tv_header does not, id is R.id.tv_header.
    missingId: {
      id = R.id.iv_refresh_header;
      GifImageView ivRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshHeader == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a wrong root type gives
      // ClassCastException, not the missing-view message.
      return new RefreshHeaderViewBinding((LinearLayout) rootView, ivRefreshHeader, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
