/*
 * Wraps adapter_search_topiclist_item, a LinearLayout root holding an item layout plus remark and
 * topic name text views. inflate builds the tree and forwards it to bind. bind finds the three
 * children by id and returns the wrapper, or throws a NullPointerException naming the first
 * missing id.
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

public final class AdapterSearchTopiclistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found through the ll_item id, so it is looked up like the text views rather than taken
   * from the root.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTopicName;

  private AdapterSearchTopiclistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvRemark, @NonNull TextView tvTopicName) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvRemark = tvRemark;
    this.tvTopicName = tvTopicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchTopiclistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchTopiclistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only through the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_topiclist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchTopiclistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run ll_item, tv_remark, tv_topic_name. If ll_item is found but tv_remark is
      // not, the block is left with id still set to tv_remark, and that name goes into the
      // exception.
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      return new AdapterSearchTopiclistItemBinding((LinearLayout) rootView, llItem, tvRemark,
          tvTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
