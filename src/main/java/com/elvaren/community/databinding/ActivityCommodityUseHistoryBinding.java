/*
 * Binds one inflated R.layout.activity_commodity_use_history tree and exposes its image, text,
 * list and refresh views, plus a nested header binding, as final typed fields. inflate builds the
 * tree and passes it to bind. bind performs fourteen ID lookups in a fixed order and then calls
 * the private constructor. llContent is not looked up: it is the root view itself, so it and
 * getRoot() return the same LinearLayout. The first lookup that returns null stops bind, which
 * throws NullPointerException naming that ID.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Immutable once built: every field is assigned exactly once in the private constructor, which
 * only bind calls.
 */
public final class ActivityCommodityUseHistoryBinding implements ViewBinding {
  /**
   * The same object as llContent, because bind passes the root in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciStoreImg;

  @NonNull
  public final GifImageView givFirLoading;

  /**
   * Holds the header's binding built from the head_view subtree, not the header View.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView ivCommodityImg;

  /**
   * Refers to the root itself. It needs no lookup and can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llTimes;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvCommodityNum;

  @NonNull
  public final TextView tvCommoditySpec;

  @NonNull
  public final TextView tvCommodityStatus;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStoreName;

  /**
   * Called only from bind, after every lookup has succeeded. Many parameters share a type, so
   * their order must match the call in bind exactly.
   */
  private ActivityCommodityUseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciStoreImg, @NonNull GifImageView givFirLoading,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull ImageView ivCommodityImg,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNothing,
      @NonNull LinearLayout llTimes, @NonNull RecyclerView rcyList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCommodityName,
      @NonNull TextView tvCommodityNum, @NonNull TextView tvCommoditySpec,
      @NonNull TextView tvCommodityStatus, @NonNull TextView tvOrderTime,
      @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.ciStoreImg = ciStoreImg;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.ivCommodityImg = ivCommodityImg;
    this.llContent = llContent;
    this.llNothing = llNothing;
    this.llTimes = llTimes;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.tvCommodityName = tvCommodityName;
    this.tvCommodityNum = tvCommodityNum;
    this.tvCommoditySpec = tvCommoditySpec;
    this.tvCommodityStatus = tvCommodityStatus;
    this.tvOrderTime = tvOrderTime;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommodityUseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommodityUseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps attachment in one place. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_commodity_use_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so a missing view throws with the root still
    // inside parent.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and the cast to it comes before the ll_nothing lookup. A root
   * of another class therefore throws ClassCastException after only the first four lookups have
   * run.
   */
  @NonNull
  public static ActivityCommodityUseHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves id on the lookup that failed, and only the return inside the block avoids
    // the throw below.
    missingId: {
      id = R.id.ci_store_img;
      // findChildViewById looks only below the root and returns null when no descendant carries
      // the ID. The typed local throws ClassCastException if a view of another class is found.
      CircleImageView ciStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ciStoreImg == null) {
        break missingId;
      }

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
      // Built as soon as head_view is found, so anything it throws comes before the later lookups
      // are checked.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.iv_commodity_img;
      ImageView ivCommodityImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommodityImg == null) {
        break missingId;
      }

      // Cast from the root instead of found by ID, because findChildViewById never returns the
      // root itself and would report it as missing.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_times;
      LinearLayout llTimes = ViewBindings.findChildViewById(rootView, id);
      if (llTimes == null) {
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

      id = R.id.tv_commodity_name;
      TextView tvCommodityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityName == null) {
        break missingId;
      }

      id = R.id.tv_commodity_num;
      TextView tvCommodityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityNum == null) {
        break missingId;
      }

      // Example: if every earlier view is present but tv_commodity_spec is absent, the break
      // happens here with id set to R.id.tv_commodity_spec. That is the only name reported, even
      // if tv_order_time is also missing.
      id = R.id.tv_commodity_spec;
      TextView tvCommoditySpec = ViewBindings.findChildViewById(rootView, id);
      if (tvCommoditySpec == null) {
        break missingId;
      }

      id = R.id.tv_commodity_status;
      TextView tvCommodityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCommodityStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // rootView and llContent are the same object and are passed as two separate arguments. The
      // cast here cannot fail, because it already succeeded when llContent was assigned.
      return new ActivityCommodityUseHistoryBinding((LinearLayout) rootView, ciStoreImg, givFirLoading,
          binding_headView, ivCommodityImg, llContent, llNothing, llTimes, rcyList, refreshLayout,
          tvCommodityName, tvCommodityNum, tvCommoditySpec, tvCommodityStatus, tvOrderTime,
          tvStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break. The message holds the full resource name of the one ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
