/*
 * Binds the xpop_add_article layout, rooted in a FrameLayout, to typed fields: a TextView, an
 * EditText, a GifImageView, two LinearLayouts, a RecyclerView and a nested
 * CommonNavigationBackViewBinding for the header. inflate builds the view tree and passes its root
 * to bind. bind checks each id in order and throws on the first one missing. The header is found
 * as a plain View and handed to CommonNavigationBackViewBinding.bind before the remaining lookups
 * run.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import pl.droidsonroids.gif.GifImageView;

public final class XpopAddArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final GifImageView givFirLoading;

  /**
   * Holds a binding object rather than a View, so the header's views are reached through this
   * field's own members.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llShoot;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDeleteText;

  private XpopAddArticleBinding(@NonNull FrameLayout rootView, @NonNull TextView add,
      @NonNull EditText edittext, @NonNull GifImageView givFirLoading,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llShoot,
      @NonNull LinearLayout llStorage, @NonNull RecyclerView recycler,
      @NonNull TextView tvDeleteText) {
    this.rootView = rootView;
    this.add = add;
    this.edittext = edittext;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.llShoot = llShoot;
    this.llStorage = llStorage;
    this.recycler = recycler;
    this.tvDeleteText = tvDeleteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopAddArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-supplied LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopAddArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which is what bind
    // expects; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xpop_add_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopAddArticleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.head_view;
      // Typed as View because only the nested binding's bind consumes it, and the exact type is
      // left to that class.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method, ahead of
      // the lookups for ll_shoot and the rest.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.ll_shoot;
      LinearLayout llShoot = ViewBindings.findChildViewById(rootView, id);
      if (llShoot == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_delete_text;
      TextView tvDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; the header goes in as the nested
      // binding, not as the raw view.
      return new XpopAddArticleBinding((FrameLayout) rootView, add, edittext, givFirLoading,
          binding_headView, llShoot, llStorage, recycler, tvDeleteText);
    }
    // id still holds the last lookup tried, so if recycler were absent the reported name would end
    // in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
