/*
 * Binds the activity_about_us layout. inflate builds the view tree, and bind looks up each
 * required child by id, checking head_view, ll_check and tv_version in that order. The head view
 * is wrapped in its own CommonNavigationBackViewBinding, which the resulting binding keeps
 * alongside the typed references. If any child is absent, bind throws NullPointerException with
 * the missing resource's name.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull LinearLayout llCheck,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.headView = headView;
    this.llCheck = llCheck;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand afterwards, so bind always
    // receives the layout's own root. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view. For
    // example, if ll_check is absent, id stays R.id.ll_check and the exception message names that
    // resource.
    missingId: {
      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Binding the nested head view runs that binding's own checks, so a child missing inside
      // head_view fails here too.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException at this point.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_headView, llCheck,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
