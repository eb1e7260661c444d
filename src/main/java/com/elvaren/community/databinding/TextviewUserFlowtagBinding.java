/*
 * Wraps a layout that is a single TextView, exposing it both as the root and as the text field.
 * inflate builds it from textview_user_flowtag and passes it to bind. bind checks for null and
 * casts the root, with no id lookups at all.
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

public final class TextviewUserFlowtagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This field refers to the same TextView object returned by getRoot().
   */
  @NonNull
  public final TextView text;

  private TextviewUserFlowtagBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewUserFlowtagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the TextView no layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewUserFlowtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_user_flowtag, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewUserFlowtagBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so this check is the only guard. Null input throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself. A root of any other type throws ClassCastException here.
    TextView text = (TextView) rootView;
    return new TextviewUserFlowtagBinding((TextView) rootView, text);
  }
}
