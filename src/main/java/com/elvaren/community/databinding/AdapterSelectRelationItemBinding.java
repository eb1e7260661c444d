/*
 * Wraps adapter_select_relation_item, whose root is a ConstraintLayout holding one relation text
 * view. inflate builds the tree and forwards it to bind. bind finds that text view by id and
 * returns the wrapper, or throws a NullPointerException naming the id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class AdapterSelectRelationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRelation;

  private AdapterSelectRelationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than plain View, so callers can use it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static AdapterSelectRelationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectRelationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation; addView below attaches the tree when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_select_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectRelationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with a
      // ClassCastException rather than the missing-id exception.
      return new AdapterSelectRelationItemBinding((ConstraintLayout) rootView, tvRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
