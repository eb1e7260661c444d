/*
 * Gives typed access to the views of the activity_shop_list layout, which include an EditText, a
 * RecyclerView, a SmartRefreshLayout, a GifImageView, several LinearLayout sections and a nested
 * binding for the view with id head_view. inflate builds the tree and passes its root to bind,
 * which checks sixteen child ids in a fixed order. The first absent id aborts with a
 * NullPointerException naming it; otherwise the private constructor stores every reference. Unlike
 * the plain views, head_view is wrapped by CommonNavigationBackViewBinding.bind, so the views
 * inside it are reached through headView's own fields.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityShopListBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and never exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final GifImageView givFirLoading;

  /**
   * Holds the nested binding built from the head_view view, not that view itself.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llSearchWait;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final LinearLayout llSortBy;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSortBySell;

  @NonNull
  public final TextView tvSortByUser;

  private ActivityShopListBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flSearch,
      @NonNull GifImageView givFirLoading, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull ImageView imageview, @NonNull ImageView ivDel, @NonNull LinearLayout llNothing,
      @NonNull LinearLayout llSearchWait, @NonNull LinearLayout llSearchbar,
      @NonNull LinearLayout llSortBy, @NonNull RecyclerView rcyList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvSort,
      @NonNull TextView tvSortBySell, @NonNull TextView tvSortByUser) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.flContent = flContent;
    this.flSearch = flSearch;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.imageview = imageview;
    this.ivDel = ivDel;
    this.llNothing = llNothing;
    this.llSearchWait = llSearchWait;
    this.llSearchbar = llSearchbar;
    this.llSortBy = llSortBy;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.tvSort = tvSort;
    this.tvSortBySell = tvSortBySell;
    this.tvSortByUser = tvSortByUser;
  }

  /**
   * Returns the same object bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must place getRoot into a window or container
   * itself.
   */
  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent lend layout params without adding the root. The addView
    // below is the only attach step, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked top to bottom and the first miss ends the search, so if rcy_list and tv_sort
   * are both absent, only rcy_list is reported.
   */
  @NonNull
  public static ActivityShopListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.head_view;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The nested bind runs before imageview and the later ids are looked up, so any failure it
      // raises surfaces ahead of theirs.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_search_wait;
      LinearLayout llSearchWait = ViewBindings.findChildViewById(rootView, id);
      if (llSearchWait == null) {
        break missingId;
      }

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.ll_sort_by;
      LinearLayout llSortBy = ViewBindings.findChildViewById(rootView, id);
      if (llSortBy == null) {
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

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_sell;
      TextView tvSortBySell = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBySell == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_user;
      TextView tvSortByUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByUser == null) {
        break missingId;
      }

      // The wrapped header binding is passed in place of the raw head_view view. The cast throws
      // ClassCastException if the layout root is not a LinearLayout, even though every lookup
      // succeeded.
      return new ActivityShopListBinding((LinearLayout) rootView, edittext, flContent, flSearch,
          givFirLoading, binding_headView, imageview, ivDel, llNothing, llSearchWait, llSearchbar,
          llSortBy, rcyList, refreshLayout, tvSort, tvSortBySell, tvSortByUser);
    }
    // The message carries the full resource name, for example
    // "com.elvaren.community:id/rcy_list" when the list was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
