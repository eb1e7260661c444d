/*
 * Binds the views of the activity_search layout to typed fields so callers avoid repeated lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind resolves each
 * required child id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The constructor only stores references, so every public field is non-null
 * once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elvaren.community.R;
import com.elvaren.community.widget.SlidingTabLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final TextView flSearchOff;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull EditText edittext, @NonNull FrameLayout flSearch, @NonNull TextView flSearchOff,
      @NonNull ImageView imageview, @NonNull ImageView ivDel, @NonNull LinearLayout llSearchbar,
      @NonNull SlidingTabLayout tablayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.content = content;
    this.edittext = edittext;
    this.flSearch = flSearch;
    this.flSearchOff = flSearchOff;
    this.imageview = imageview;
    this.ivDel = ivDel;
    this.llSearchbar = llSearchbar;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that was passed to bind, cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout params while the root stays unattached.
    // Attaching happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so if both edittext and view_pager are
   * absent the exception names only edittext.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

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

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException after every lookup has succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, content, edittext, flSearch,
          flSearchOff, imageview, ivDel, llSearchbar, tablayout, viewPager);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.elvaren.community:id/edittext" when edittext was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
