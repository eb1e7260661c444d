/*
 * Binds the activity_adapter layout: a loading GIF view, an empty-state container, a RecyclerView,
 * a SmartRefreshLayout and a toolbar view. inflate creates the tree and passes its root to bind.
 * bind checks each id in field order and stops at the first one it cannot find. The error thrown
 * in that case names that view's resource, and when every view is found, the returned instance
 * holds typed references to all of them.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The toolbar field is typed as a plain View, so any toolbar-specific method needs a cast by the
   * caller.
   */
  @NonNull
  public final View toolbar;

  private ActivityAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView givFirLoading, @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.givFirLoading = givFirLoading;
    this.llNothing = llNothing;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and parent.addView runs only when attachToParent is true. A
    // null parent in that case throws.
    View root = inflater.inflate(R.layout.activity_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup. If refreshLayout were absent, for example, the break would
    // leave id at R.id.refreshLayout and getResourceName would report that resource.
    missingId: {
      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root is cast to LinearLayout and throws
      // ClassCastException if the layout's root is another type.
      return new ActivityAdapterBinding((LinearLayout) rootView, givFirLoading, llNothing, rcyList,
          refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
