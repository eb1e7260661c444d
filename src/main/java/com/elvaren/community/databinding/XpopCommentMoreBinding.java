/*
 * Binds xpop_comment_more, a FrameLayout root holding a CoordinatorLayout, a bottom sheet
 * FrameLayout and three TextViews. An instance comes from bind, either directly or through
 * inflate. bind checks five ids in order and throws on the first one missing. container is not
 * looked up but is the root itself, so it and getRoot() return the same view.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopCommentMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root into both slots.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final TextView tvBottomdialogClose;

  @NonNull
  public final TextView tvBottomdialogFir;

  @NonNull
  public final TextView tvBottomdialogSec;

  /**
   * Private, so every instance comes from a bind call in which all five lookups succeeded.
   */
  private XpopCommentMoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
      @NonNull TextView tvBottomdialogClose, @NonNull TextView tvBottomdialogFir,
      @NonNull TextView tvBottomdialogSec) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.tvBottomdialogClose = tvBottomdialogClose;
    this.tvBottomdialogFir = tvBottomdialogFir;
    this.tvBottomdialogSec = tvBottomdialogSec;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the caller receives the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.xpop_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopCommentMoreBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_bottomdialog_close;
      TextView tvBottomdialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomdialogClose == null) {
        break missingId;
      }

      id = R.id.tv_bottomdialog_fir;
      TextView tvBottomdialogFir = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomdialogFir == null) {
        break missingId;
      }

      id = R.id.tv_bottomdialog_sec;
      TextView tvBottomdialogSec = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomdialogSec == null) {
        break missingId;
      }

      // The root is cast to FrameLayout twice, once as the root and once as container; a root of
      // another type throws ClassCastException.
      return new XpopCommentMoreBinding((FrameLayout) rootView, (FrameLayout) rootView, coordinator,
          designBottomSheet, tvBottomdialogClose, tvBottomdialogFir, tvBottomdialogSec);
    }
    // If only tv_bottomdialog_sec were missing, four checks would pass and this would name
    // tv_bottomdialog_sec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
