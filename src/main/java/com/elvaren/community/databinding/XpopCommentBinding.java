/*
 * Holds typed references to the xpop_comment layout, rooted in a LinearLayout: a TextView named
 * edittext, three ImageViews, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a second
 * TextView. inflate produces the view tree and passes the root to bind. bind checks eight ids in a
 * fixed order and throws on the first one missing. The private constructor sets every field once,
 * and the fields are final.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class XpopCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView to match the lookup in bind, so only TextView methods are reachable through
   * this field.
   */
  @NonNull
  public final TextView edittext;

  @NonNull
  public final ImageView ivInputPrc;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivSetKeyboard;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rcyList;

  /**
   * Looked up under the camelCase id refreshLayout, unlike the snake_case ids around it, so
   * renaming it in the layout means changing this class too.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvVoice;

  private XpopCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView edittext,
      @NonNull ImageView ivInputPrc, @NonNull ImageView ivInputVoice,
      @NonNull ImageView ivSetKeyboard, @NonNull LinearLayout llNothing,
      @NonNull RecyclerView rcyList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.ivInputPrc = ivInputPrc;
    this.ivInputVoice = ivInputVoice;
    this.ivSetKeyboard = ivSetKeyboard;
    this.llNothing = llNothing;
    this.rcyList = rcyList;
    this.refreshLayout = refreshLayout;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached; the caller places it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.xpop_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopCommentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.edittext;
      TextView edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.iv_input_prc;
      ImageView ivInputPrc = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPrc == null) {
        break missingId;
      }

      id = R.id.iv_input_voice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
        break missingId;
      }

      id = R.id.iv_set_keyboard;
      ImageView ivSetKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSetKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      // This id is spelled refreshLayout in the resource table, so the R reference must match that
      // exact name.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new XpopCommentBinding((LinearLayout) rootView, edittext, ivInputPrc, ivInputVoice,
          ivSetKeyboard, llNothing, rcyList, refreshLayout, tvVoice);
    }
    // Example: a layout missing only rcy_list passes the first five checks, stops at the sixth,
    // and reports rcy_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
