/*
 * Holds a direct reference to the one child view of the adapter_consult_detail_list layout, a
 * CircleImageView under a LinearLayout root. inflate builds the tree and hands its root to bind,
 * which either finds that view or throws naming its id.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterConsultDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciCommentUserImg;

  private AdapterConsultDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciCommentUserImg) {
    this.rootView = rootView;
    this.ciCommentUserImg = ciCommentUserImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConsultDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConsultDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and it must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_consult_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConsultDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ci_comment_user_img;
      CircleImageView ciCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCommentUserImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AdapterConsultDetailListBinding((LinearLayout) rootView, ciCommentUserImg);
    }
    // Only ci_comment_user_img can be missing, so id always holds R.id.ci_comment_user_img when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
