/*
 * Binds the inflated R.layout.activity_chat_video tree, exposing its header as a nested binding
 * and its MyVideoPlayer as a typed field. inflate builds the tree and hands it to bind. bind looks
 * up the two required children in order and either builds the binding or throws
 * NullPointerException naming the first ID it did not find.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.MyVideoPlayer;

public final class ActivityChatVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores the header's binding built from the head_view subtree, not the header View itself.
   */
  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final MyVideoPlayer mpVideo;

  private ActivityChatVideoBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavigationBackWhiteViewBinding headView, @NonNull MyVideoPlayer mpVideo) {
    this.rootView = rootView;
    this.headView = headView;
    this.mpVideo = mpVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The break leaves id on the failed lookup. For example, a missing mp_video makes the message
    // name mp_video, after the header binding has already been built.
    missingId: {
      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      id = R.id.mp_video;
      MyVideoPlayer mpVideo = ViewBindings.findChildViewById(rootView, id);
      if (mpVideo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, and any other root class
      // throws ClassCastException.
      return new ActivityChatVideoBinding((FrameLayout) rootView, binding_headView, mpVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
