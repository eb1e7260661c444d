/*
 * Gives typed access to the four required child views of the activity_main layout, whose root is a
 * FrameLayout. inflate builds the tree and delegates to bind. bind checks each id in turn and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The private constructor only stores the references.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.basiclib.views.NoScrollViewPager;
import com.elvaren.community.R;
import com.elvaren.community.widget.NavigationBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final FrameLayout navigationBarBackBlack;

  @NonNull
  public final FrameLayout navigationBarBackWhite;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull NavigationBar navigationBar,
      @NonNull FrameLayout navigationBarBackBlack,
      @NonNull FrameLayout navigationBarBackWhite, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.navigationBarBackBlack = navigationBarBackBlack;
    this.navigationBarBackWhite = navigationBarBackWhite;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root for bind. Attaching is
    // done afterwards, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Reaching the code after this block means a lookup failed. id still holds the id being
    // checked at that moment, because every lookup assigns it before searching.
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.navigationBar_back_black;
      FrameLayout navigationBarBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarBackBlack == null) {
        break missingId;
      }

      id = R.id.navigationBar_back_white;
      FrameLayout navigationBarBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarBackWhite == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the activity_main root to be a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, navigationBar, navigationBarBackBlack,
          navigationBarBackWhite, viewPager);
    }
    // The resource name replaces the raw int id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
