/*
 * Gives typed access to the fragment_store layout's FrameLayout root and nine child views, among
 * them two of the app's MyGridView plus refresh, banner, card and GIF views from libraries. Each
 * inflate overload builds the layout and passes its root to bind. bind looks up every child by id
 * in a fixed order and only then calls the private constructor. A failed lookup stops binding with
 * a NullPointerException that carries the missing id's resource name, so a partly bound instance
 * never exists.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All nine public fields are final and non-null after bind returns; the element behind each id
   * must match the declared type, since each lookup result is assigned to that type.
   */
  @NonNull
  public final CardView cvCard;

  @NonNull
  public final GifImageView givFirLoading;

  /**
   * grCommodity and grShop share a type but come from the separate ids gr_commodity and gr_shop,
   * so nothing here would detect the two being swapped in the layout.
   */
  @NonNull
  public final MyGridView grCommodity;

  @NonNull
  public final MyGridView grShop;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivPasswordDel;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final XBanner xbanner;

  /**
   * Only reachable from bind, which passes views already confirmed non-null.
   */
  private FragmentStoreBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCard,
      @NonNull GifImageView givFirLoading, @NonNull MyGridView grCommodity,
      @NonNull MyGridView grShop, @NonNull ImageView imageview, @NonNull ImageView ivPasswordDel,
      @NonNull LinearLayout llSearchbar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.givFirLoading = givFirLoading;
    this.grCommodity = grCommodity;
    this.grShop = grShop;
    this.imageview = imageview;
    this.ivPasswordDel = ivPasswordDel;
    this.llSearchbar = llSearchbar;
    this.refreshLayout = refreshLayout;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand, so the returned root is the layout's
    // FrameLayout; a null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow the order the fields are declared; the first id not found ends the search
      // and leaves id set to it.
      id = R.id.cv_card;
      CardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.gr_commodity;
      MyGridView grCommodity = ViewBindings.findChildViewById(rootView, id);
      if (grCommodity == null) {
        break missingId;
      }

      id = R.id.gr_shop;
      MyGridView grShop = ViewBindings.findChildViewById(rootView, id);
      if (grShop == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.iv_password_del;
      ImageView ivPasswordDel = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordDel == null) {
        break missingId;
      }

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // The FrameLayout cast runs after every lookup, so a root of another type that holds all the
      // children throws ClassCastException here instead of the missing-view error.
      return new FragmentStoreBinding((FrameLayout) rootView, cvCard, givFirLoading, grCommodity,
          grShop, imageview, ivPasswordDel, llSearchbar, refreshLayout, xbanner);
    }
    // id is the one whose lookup failed, reported by full resource name such as
    // "com.elvaren.community:id/xbanner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
