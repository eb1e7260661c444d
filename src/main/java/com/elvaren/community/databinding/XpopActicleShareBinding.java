/*
 * Binds a bottom-sheet style share panel. The FrameLayout root also serves as container, and the
 * layout holds a CoordinatorLayout, a bottom-sheet FrameLayout, five LinearLayouts and a close
 * TextView. inflate builds the tree from xpop_acticle_share and passes its root to bind. bind
 * casts the root first, then looks up the eight ids in a fixed order. A missing id ends bind with
 * a NullPointerException naming the first id not found.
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

public final class XpopActicleShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as the root; container and getRoot() return one FrameLayout.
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
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWb;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvBottomdialogClose;

  private XpopActicleShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
      @NonNull LinearLayout llByteDance, @NonNull LinearLayout llQq, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llWb, @NonNull LinearLayout llWx,
      @NonNull TextView tvBottomdialogClose) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.llByteDance = llByteDance;
    this.llQq = llQq;
    this.llShare = llShare;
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
  public static XpopActicleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopActicleShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and attaching is left to
    // attachToParent.
    View root = inflater.inflate(R.layout.xpop_acticle_share, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopActicleShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is coordinator, design_bottom_sheet, ll_byte_dance, ll_qq, ll_share, ll_wb, ll_wx,
    // tv_bottomdialog_close. If ll_qq and ll_wx are both missing, only ll_qq is reported, because
    // the break skips every later lookup.
    missingId: {
      // This cast runs before any id is looked up. A root of another type throws
      // ClassCastException before a missing id could be reported.
      FrameLayout container = (FrameLayout) rootView;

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

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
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

      // (FrameLayout) rootView repeats the cast already made for container, so it cannot fail
      // here.
      return new XpopActicleShareBinding((FrameLayout) rootView, container, coordinator,
          designBottomSheet, llByteDance, llQq, llShare, llWb, llWx, tvBottomdialogClose);
    }
    // The message holds the resource name of the last id set before the break. getResourceName
    // throws Resources.NotFoundException if rootView's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
