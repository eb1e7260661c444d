/*
 * Gives typed access to the views of the activity_topic layout: an EditText, two ImageViews, a
 * TextView pair, a GifImageView, a RecyclerView, a SmartRefreshLayout and four LinearLayout
 * sections. inflate builds the tree and passes its root to bind, which checks thirteen child ids
 * in field order. bind stops at the first one that is absent and throws a NullPointerException
 * naming it; otherwise the private constructor stores every reference. A successfully built
 * instance therefore never holds a null field.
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

public final class ActivityTopicBinding implements ViewBinding {
  /**
   * The layout root, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final TextView flSearchOff;

  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final ImageView imageview;

  /**
   * Bound to the id iv_password_del, which is looked up under that exact name in bind.
   */
  @NonNull
  public final ImageView ivPasswordDel;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTopicName;

  private ActivityTopicBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull FrameLayout flSearch, @NonNull TextView flSearchOff,
      @NonNull GifImageView givFirLoading, @NonNull ImageView imageview,
      @NonNull ImageView ivPasswordDel, @NonNull LinearLayout llItem, @NonNull LinearLayout llNew,
      @NonNull LinearLayout llNothing, @NonNull LinearLayout llSearchbar,
      @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.flSearch = flSearch;
    this.flSearchOff = flSearchOff;
    this.givFirLoading = givFirLoading;
    this.imageview = imageview;
    this.ivPasswordDel = ivPasswordDel;
    this.llItem = llItem;
    this.llNew = llNew;
    this.llNothing = llNothing;
    this.llSearchbar = llSearchbar;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.tvTopicName = tvTopicName;
  }

  /**
   * Returns the view bind received, cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller decides where getRoot is placed.
   */
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root out of parent while still letting parent provide layout
    // params. Only the addView below attaches it, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups stop at the first miss, an absent edittext is reported even when later ids
   * such as rcy_list are also absent.
   */
  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_off;
      TextView flSearchOff = ViewBindings.findChildViewById(rootView, id);
      if (flSearchOff == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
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

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_new;
      LinearLayout llNew = ViewBindings.findChildViewById(rootView, id);
      if (llNew == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      // The id keeps its mixed-case spelling, refreshLayout, unlike the underscore ids around it;
      // a renamed id in the layout must be matched here.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // every lookup has already passed.
      return new ActivityTopicBinding((LinearLayout) rootView, edittext, flSearch, flSearchOff,
          givFirLoading, imageview, ivPasswordDel, llItem, llNew, llNothing, llSearchbar, rcyList,
          refreshLayout, tvTopicName);
    }
    // getResourceName yields "package:type/entry", for example
    // "com.elvaren.community:id/tv_topic_name" when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
