/*
 * Binds the views of one item from adapter_message_likeandcollect_item: a round user picture, an
 * article image and five text views under a LinearLayout root. A caller either goes through
 * inflate, which builds the view tree and hands it to bind, or calls bind on a tree it already
 * has. bind looks up each child by id in a fixed order. It throws a NullPointerException naming
 * the first id it cannot find, so a returned object has every field set.
 */
package com.elvaren.community.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterMessageLikeandcollectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final ImageView ivArticleImg;

  /**
   * Not a separate child: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvArticleDetial;

  @NonNull
  public final TextView tvCommentDetial;

  @NonNull
  public final TextView tvLikeOrCollect;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private AdapterMessageLikeandcollectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull ImageView ivArticleImg,
      @NonNull LinearLayout llContent, @NonNull TextView tvArticleDetial,
      @NonNull TextView tvCommentDetial, @NonNull TextView tvLikeOrCollect,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.ivArticleImg = ivArticleImg;
    this.llContent = llContent;
    this.tvArticleDetial = tvArticleDetial;
    this.tvCommentDetial = tvCommentDetial;
    this.tvLikeOrCollect = tvLikeOrCollect;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageLikeandcollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageLikeandcollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but attachToRoot is
    // always false. Attaching, if asked for, happens in the next step instead, and with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_message_likeandcollect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static AdapterMessageLikeandcollectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the missing view. For example, if tv_comment_detial is absent, id
    // holds R.id.tv_comment_detial and the views already found are discarded.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      id = R.id.iv_article_img;
      ImageView ivArticleImg = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleImg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-id exception.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_article_detial;
      TextView tvArticleDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDetial == null) {
        break missingId;
      }

      id = R.id.tv_comment_detial;
      TextView tvCommentDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentDetial == null) {
        break missingId;
      }

      id = R.id.tv_like_or_collect;
      TextView tvLikeOrCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeOrCollect == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterMessageLikeandcollectItemBinding((LinearLayout) rootView, ciUserImg,
          ivArticleImg, llContent, tvArticleDetial, tvCommentDetial, tvLikeOrCollect, tvTime,
          tvUserName);
    }
    // Turns the id into its full resource name, so the message reads like
    // com.elvaren.community:id/tv_time instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
