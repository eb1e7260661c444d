/*
 * Holds typed references to the adapter_ac_item layout: a title, an intro text and a nested
 * RecyclerView list, all under a LinearLayout root. inflate passes the inflated root to bind. bind
 * looks up rcy_list, tv_ac_intro and tv_ac_title in that order and builds the binding only when
 * all three exist.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class AdapterAcItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound here; its items and adapter are not part of this
   * binding.
   */
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvAcIntro;

  @NonNull
  public final TextView tvAcTitle;

  private AdapterAcItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyList,
      @NonNull TextView tvAcIntro, @NonNull TextView tvAcTitle) {
    this.rootView = rootView;
    this.rcyList = rcyList;
    this.tvAcIntro = tvAcIntro;
    this.tvAcTitle = tvAcTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ac_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAcItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported below.
    int id;
    // Each lookup overwrites id before searching, so after a break it names the view that was not
    // found. For example, with rcy_list present but tv_ac_intro absent, the exception reports
    // tv_ac_intro and tv_ac_title is never checked.
    missingId: {
      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_ac_intro;
      TextView tvAcIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvAcIntro == null) {
        break missingId;
      }

      id = R.id.tv_ac_title;
      TextView tvAcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcTitle == null) {
        break missingId;
      }

      return new AdapterAcItemBinding((LinearLayout) rootView, rcyList, tvAcIntro, tvAcTitle);
    }
    // Builds the message from the resource name of the missing id and throws NullPointerException
    // rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
