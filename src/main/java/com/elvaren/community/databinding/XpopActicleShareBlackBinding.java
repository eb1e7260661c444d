/*
 * Holds typed references to the views of the xpop_acticle_share_black layout, whose root is a
 * FrameLayout. An instance comes only from bind, either called directly or reached through one of
 * the inflate overloads, which inflate the layout and hand its root to bind. bind looks up a
 * CoordinatorLayout, a bottom sheet FrameLayout, eight LinearLayout rows and a closing TextView.
 * It builds the object only when every one of them is found, and otherwise it throws. All fields
 * are final, so they stay fixed for the life of the binding.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class XpopActicleShareBlackBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind stores the same view here and in container.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind passes the root view itself into this slot, so container and
   * getRoot() are one object.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final LinearLayout llByteDance;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llSendGift;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShield;

  @NonNull
  public final LinearLayout llWb;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvBottomdialogClose;

  private XpopActicleShareBlackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout designBottomSheet, @NonNull LinearLayout llByteDance,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llSendGift, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShield, @NonNull LinearLayout llWb, @NonNull LinearLayout llWx,
      @NonNull TextView tvBottomdialogClose) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.llByteDance = llByteDance;
    this.llQq = llQq;
    this.llReport = llReport;
    this.llSendGift = llSendGift;
    this.llShare = llShare;
    this.llShield = llShield;
    this.llWb = llWb;
    this.llWx = llWx;
    this.tvBottomdialogClose = tvBottomdialogClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopActicleShareBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopActicleShareBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root rather than the parent; a
    // given parent only shapes the root's LayoutParams, and any attaching is done below.
    View root = inflater.inflate(R.layout.xpop_acticle_share_black, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopActicleShareBlackBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.coordinator;
      // findChildViewById returns null instead of throwing when the id is absent, and that null is
      // what each check tests.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.ll_byte_dance;
      LinearLayout llByteDance = ViewBindings.findChildViewById(rootView, id);
      if (llByteDance == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      LinearLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_shield;
      LinearLayout llShield = ViewBindings.findChildViewById(rootView, id);
      if (llShield == null) {
        break missingId;
      }

      id = R.id.ll_wb;
      LinearLayout llWb = ViewBindings.findChildViewById(rootView, id);
      if (llWb == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_bottomdialog_close;
      TextView tvBottomdialogClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomdialogClose == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout for both the root and container, so a root of any other
      // type throws ClassCastException here.
      return new XpopActicleShareBlackBinding((FrameLayout) rootView, (FrameLayout) rootView,
          coordinator, designBottomSheet, llByteDance, llQq, llReport, llSendGift, llShare,
          llShield, llWb, llWx, tvBottomdialogClose);
    }
    // This is reached only through a break, so id holds the lookup that failed. A missing ll_qq
    // gives the full name, such as "com.elvaren.community:id/ll_qq".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never gets a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
