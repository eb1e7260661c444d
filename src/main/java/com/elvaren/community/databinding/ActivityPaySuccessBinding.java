/*
 * Binds the activity_pay_success layout, rooted at a FrameLayout, to final fields for its grid,
 * refresh layout, two text views, a LinearLayout and a nested CommonNavigationBackViewBinding for
 * head_view. bind checks the ids in a fixed order and throws naming the first one absent, so any
 * binding that exists has every field set.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyGridView grCommodity;

  /**
   * Nested binding; reach head_view's children through its fields and its root through
   * headView.getRoot().
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llCommodity;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvWait;

  private ActivityPaySuccessBinding(@NonNull FrameLayout rootView, @NonNull MyGridView grCommodity,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llCommodity,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvUse, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.grCommodity = grCommodity;
    this.headView = headView;
    this.llCommodity = llCommodity;
    this.refreshLayout = refreshLayout;
    this.tvUse = tvUse;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies LayoutParams; attachToParent true
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the first absent view in this order; returning from inside the block is
    // the only way to skip the throw below.
    missingId: {
      id = R.id.gr_commodity;
      MyGridView grCommodity = ViewBindings.findChildViewById(rootView, id);
      if (grCommodity == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Runs before the lookups of ll_commodity and later ids, so anything it throws comes first.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.ll_commodity;
      LinearLayout llCommodity = ViewBindings.findChildViewById(rootView, id);
      if (llCommodity == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all six lookups succeed; a root of another
      // class gives ClassCastException.
      return new ActivityPaySuccessBinding((FrameLayout) rootView, grCommodity, binding_headView,
          llCommodity, refreshLayout, tvUse, tvWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws, for example, Missing required view with ID: com.elvaren.community:id/tv_wait when
    // that view is absent, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
