/*
 * Holds typed references to the activity_webview layout, whose root is a LinearLayout, for its
 * WebView and its head bar. The inflate overloads inflate the layout and delegate to bind. bind
 * finds WebView and then head_view, wraps head_view in a CommonNavigationBackViewBinding, and
 * throws an exception naming the first missing id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the name of its layout id, WebView, which is also the name of its type.
   */
  @NonNull
  public final WebView WebView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull WebView WebView,
      @NonNull CommonNavigationBackViewBinding headView) {
    this.rootView = rootView;
    this.WebView = WebView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.WebView;
      WebView WebView = ViewBindings.findChildViewById(rootView, id);
      if (WebView == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The head view's subtree becomes the root of the nested binding, so that binding looks up
      // its children there, not under this layout's root.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      return new ActivityWebviewBinding((LinearLayout) rootView, WebView, binding_headView);
    }
    // Reached only after a break; id then holds R.id.WebView or R.id.head_view, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
