/*
 * Wraps a view tree inflated from the adapter_consult_item layout and exposes its root
 * LinearLayout, a circular user image and two text views as final fields. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance holds all
 * three children. If any child is absent, bind throws a NullPointerException that names the first
 * missing id, checked in field order.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterConsultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciCommentUserImg;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvLikeOrCollect;

  private AdapterConsultItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciCommentUserImg, @NonNull TextView tvCommentUserName,
      @NonNull TextView tvLikeOrCollect) {
    this.rootView = rootView;
    this.ciCommentUserImg = ciCommentUserImg;
    this.tvCommentUserName = tvCommentUserName;
    this.tvLikeOrCollect = tvLikeOrCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConsultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConsultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the new layout root rather
    // than parent, while parent still supplies layout params. Attaching then happens by hand,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_consult_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConsultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after the block can name it in the exception.
    missingId: {
      id = R.id.ci_comment_user_img;
      CircleImageView ciCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCommentUserImg == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_name;
      TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_like_or_collect;
      TextView tvLikeOrCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeOrCollect == null) {
        break missingId;
      }

      return new AdapterConsultItemBinding((LinearLayout) rootView, ciCommentUserImg,
          tvCommentUserName, tvLikeOrCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
