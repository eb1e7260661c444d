/*
 * Gives typed access to the nineteen required child views of the activity_message layout, whose
 * root is a LinearLayout. inflate builds the view tree and passes it to bind. bind checks each id
 * in a fixed order, wraps head_view in a nested binding, and passes everything to the private
 * constructor. The first id found missing stops the sequence and is reported in a
 * NullPointerException. A returned binding therefore has every field set, and none is reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDotCare;

  @NonNull
  public final FrameLayout flDotCollect;

  @NonNull
  public final FrameLayout flDotComment;

  @NonNull
  public final FrameLayout flDotLike;

  @NonNull
  public final FrameLayout flFirLoading;

  /**
   * A GifImageView from the android-gif-drawable library, so GIF-specific calls can be made on it
   * without a cast.
   */
  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final LinearLayout llCare;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * A second RecyclerView found under its own id, rcy_list_msg, separate from rcyList.
   */
  @NonNull
  public final RecyclerView rcyListMsg;

  /**
   * Found under the refresh_layout id. The discount-detail binding finds its field of the same
   * name under the refreshLayout id, so the two layouts do not share an id here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDotCare;

  @NonNull
  public final TextView tvDotCollect;

  @NonNull
  public final TextView tvDotComment;

  @NonNull
  public final TextView tvDotLike;

  /**
   * Private, so only bind creates instances, after each of the nineteen lookups has returned
   * non-null.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDotCare,
      @NonNull FrameLayout flDotCollect, @NonNull FrameLayout flDotComment,
      @NonNull FrameLayout flDotLike, @NonNull FrameLayout flFirLoading,
      @NonNull GifImageView givFirLoading, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull LinearLayout llCare, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull LinearLayout llList,
      @NonNull RecyclerView rcyList, @NonNull RecyclerView rcyListMsg,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDotCare,
      @NonNull TextView tvDotCollect, @NonNull TextView tvDotComment, @NonNull TextView tvDotLike) {
    this.rootView = rootView;
    this.flDotCare = flDotCare;
    this.flDotCollect = flDotCollect;
    this.flDotComment = flDotComment;
    this.flDotLike = flDotLike;
    this.flFirLoading = flFirLoading;
    this.givFirLoading = givFirLoading;
    this.headView = headView;
    this.llCare = llCare;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llList = llList;
    this.rcyList = rcyList;
    this.rcyListMsg = rcyListMsg;
    this.refreshLayout = refreshLayout;
    this.tvDotCare = tvDotCare;
    this.tvDotCollect = tvDotCollect;
    this.tvDotComment = tvDotComment;
    this.tvDotLike = tvDotLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the result is the layout root that bind needs.
    // Attaching happens just after, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups follow the order written here, and the first null one breaks out. For example, if
    // fl_dot_like and tv_dot_like are both absent, only fl_dot_like is named. Because the block
    // ends in a return, the lines after it run only after such a break.
    missingId: {
      id = R.id.fl_dot_care;
      FrameLayout flDotCare = ViewBindings.findChildViewById(rootView, id);
      if (flDotCare == null) {
        break missingId;
      }

      id = R.id.fl_dot_collect;
      FrameLayout flDotCollect = ViewBindings.findChildViewById(rootView, id);
      if (flDotCollect == null) {
        break missingId;
      }

      id = R.id.fl_dot_comment;
      FrameLayout flDotComment = ViewBindings.findChildViewById(rootView, id);
      if (flDotComment == null) {
        break missingId;
      }

      id = R.id.fl_dot_like;
      FrameLayout flDotLike = ViewBindings.findChildViewById(rootView, id);
      if (flDotLike == null) {
        break missingId;
      }

      id = R.id.fl_fir_loading;
      FrameLayout flFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (flFirLoading == null) {
        break missingId;
      }

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.head_view;
      // Typed as a plain View because only the nested binding built from it is kept.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Built before ll_care and the rest are looked up, so anything its bind throws surfaces
      // first.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.ll_care;
      LinearLayout llCare = ViewBindings.findChildViewById(rootView, id);
      if (llCare == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.rcy_list_msg;
      RecyclerView rcyListMsg = ViewBindings.findChildViewById(rootView, id);
      if (rcyListMsg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_dot_care;
      TextView tvDotCare = ViewBindings.findChildViewById(rootView, id);
      if (tvDotCare == null) {
        break missingId;
      }

      id = R.id.tv_dot_collect;
      TextView tvDotCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvDotCollect == null) {
        break missingId;
      }

      id = R.id.tv_dot_comment;
      TextView tvDotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvDotComment == null) {
        break missingId;
      }

      id = R.id.tv_dot_like;
      TextView tvDotLike = ViewBindings.findChildViewById(rootView, id);
      if (tvDotLike == null) {
        break missingId;
      }

      // The cast requires the activity_message root to be a LinearLayout; another root type raises
      // ClassCastException.
      return new ActivityMessageBinding((LinearLayout) rootView, flDotCare, flDotCollect,
          flDotComment, flDotLike, flFirLoading, givFirLoading, binding_headView, llCare,
          llCollect, llComment, llLike, llList, rcyList, rcyListMsg, refreshLayout, tvDotCare,
          tvDotCollect, tvDotComment, tvDotLike);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
