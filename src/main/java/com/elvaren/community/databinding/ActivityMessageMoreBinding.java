/*
 * Binds the views of the activity_message_more layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up each required child by id in a fixed order and builds the instance only when every
 * one is found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException. All fields are final and set once by the private constructor, so an
 * instance never holds a partial set of views.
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

public final class ActivityMessageMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  /**
   * Always the same object as the root view, because bind takes it from rootView rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMessageMoreBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView givFirLoading, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.llContent = llContent;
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
  public static ActivityMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Passing false here and
    // adding the view below keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_message_more, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageMoreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.giv_fir_loading;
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

      // No lookup or null check is done here: the root itself serves as llContent. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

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

      return new ActivityMessageMoreBinding((LinearLayout) rootView, givFirLoading, binding_headView,
          llContent, llNothing, rcyList, refreshLayout);
    }
    // Reached only through a break, so id still holds the failing view's id. For example, if
    // rcy_list is absent the message names rcy_list and refreshLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
