/*
 * Gives typed access to the views of the activity_discount_detail layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each required child id in a
 * fixed order and passes the results to the private constructor. The head_view child is stored as
 * a nested binding rather than a raw view. If any lookup comes back null, bind throws at once, so
 * a returned instance holds every reference, and its final fields never change afterwards.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityDiscountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDiscountDetail;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountRange;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check.
   */
  private ActivityDiscountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvDes, @NonNull TextView tvDiscountDetail,
      @NonNull TextView tvDiscountName, @NonNull TextView tvDiscountRange,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.headView = headView;
    this.llNothing = llNothing;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.tvDes = tvDes;
    this.tvDiscountDetail = tvDiscountDetail;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountRange = tvDiscountRange;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to derive layout params for the root from,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false, and attaching is done below, so bind still receives the
    // layout root rather than the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discount_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves it, with id
    // holding the lookup that failed. For example, if tv_des and tv_time are both absent, tv_des
    // is reported because it is checked first.
    missingId: {
      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so anything its bind throws
      // surfaces before the later ids are checked.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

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

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_discount_detail;
      TextView tvDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountDetail == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_discount_range;
      TextView tvDiscountRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountRange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new ActivityDiscountDetailBinding((LinearLayout) rootView, binding_headView, llNothing,
          rcyList, refreshLayout, tvDes, tvDiscountDetail, tvDiscountName, tvDiscountRange,
          tvTime);
    }
    // getResourceName turns the int id into its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
