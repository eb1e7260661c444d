/*
 * Gives typed access to three required parts of the activity_make_relation layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind finds gridview, head_view and tv_yes
 * in that order, wrapping head_view in its own nested binding. A missing id ends bind with a
 * NullPointerException naming it.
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
import com.elvaren.community.widget.MyGridView;

public final class ActivityMakeRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gridview;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final TextView tvYes;

  private ActivityMakeRelationBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gridview, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.headView = headView;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeRelationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.gridview;
      MyGridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // head_view is checked second, so a missing gridview is reported before any problem with it.
      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Built before tv_yes is looked up, so anything thrown by the nested bind comes ahead of a
      // missing tv_yes.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.tv_yes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityMakeRelationBinding((LinearLayout) rootView, gridview, binding_headView,
          tvYes);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
