/*
 * Holds typed references to the views of the activity_video layout: a nested head-bar binding, a
 * SmartRefreshLayout, a RecyclerView and a plain toolbar view. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up the four required children in order, wraps
 * head_view in a CommonNavigationBackWhiteViewBinding, and throws if any of them is missing.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPage;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View toolbar;

  private ActivityVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigationBackWhiteViewBinding headView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPage,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.headView = headView;
    this.refreshLayout = refreshLayout;
    this.rvPage = rvPage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; when attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // id keeps the id of the lookup in progress, so the thrown message names the first missing
    // view in the order head_view, refreshLayout, rv_page, toolbar.
    missingId: {
      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_page;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is of another type fails here with
      // ClassCastException.
      return new ActivityVideoBinding((FrameLayout) rootView, binding_headView, refreshLayout,
          rvPage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
