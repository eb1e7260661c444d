/*
 * Gives typed access to the views of one inflated R.layout.activity_collect_package tree: a
 * GifImageView, a header binding, three LinearLayout sections, a RecyclerView and a
 * SmartRefreshLayout. Calls flow from inflate to bind to the private constructor. bind performs
 * six lookups in a fixed order, stores the references only if all succeed, and otherwise throws
 * NullPointerException naming the first ID it did not find. Each binding holds the views of just
 * one tree and keeps no other state.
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

/**
 * Every field is final and set once through the private constructor, so inflate and bind are the
 * only ways to obtain an instance.
 */
public final class ActivityCollectPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givFirLoading;

  /**
   * Holds the header's binding object built from the head_view subtree, not the header View.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llAddPackage;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Looked up under R.id.refreshLayout, so the layout must keep exactly that ID for both compiling
   * and binding.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityCollectPackageBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView givFirLoading, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull LinearLayout llAddPackage, @NonNull LinearLayout llList,
      @NonNull LinearLayout llNothing, @NonNull RecyclerView rcyList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.llAddPackage = llAddPackage;
    this.llList = llList;
    this.llNothing = llNothing;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve layout parameters. Attaching happens once,
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCollectPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break exits with id holding the lookup that just failed. For example, if
    // giv_fir_loading and head_view are found but ll_add_package is not, the message names
    // ll_add_package.
    missingId: {
      id = R.id.giv_fir_loading;
      // Only descendants of the root are searched, and a null result means no view carries that
      // ID.
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.ll_add_package;
      LinearLayout llAddPackage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPackage == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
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

      // Reached only after all six lookups succeed. The root is cast here, so a root that is not a
      // LinearLayout throws ClassCastException.
      return new ActivityCollectPackageBinding((LinearLayout) rootView, givFirLoading,
          binding_headView, llAddPackage, llList, llNothing, rcyList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the numeric ID of the failed lookup into its resource name and throws an unchecked
    // exception with that name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
