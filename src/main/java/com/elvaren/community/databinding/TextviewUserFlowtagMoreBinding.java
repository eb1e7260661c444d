/*
 * Wraps a layout that is a single TextView with no children exposed, so getRoot is the only way to
 * reach it. inflate builds it from textview_user_flowtag_more and passes it to bind.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvaren.community.R;

public final class TextviewUserFlowtagMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewUserFlowtagMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewUserFlowtagMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the TextView without layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewUserFlowtagMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_user_flowtag_more, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewUserFlowtagMoreBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so a null root is caught only by this check, with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new TextviewUserFlowtagMoreBinding((TextView) rootView);
  }
}
