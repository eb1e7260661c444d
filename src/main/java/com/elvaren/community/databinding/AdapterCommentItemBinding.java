/*
 * Holds direct references to the 22 views inside the adapter_comment_item layout, whose
 * LinearLayout root contains CircleImageView, ImageView, GifImageView, FrameLayout, LinearLayout,
 * TextView and RecyclerView children plus one plain View. inflate creates the view tree and hands
 * its root to bind, which finds each view by id in a fixed order. bind either returns an instance
 * whose final fields are all non-null or throws naming the first id it could not find.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class AdapterCommentItemBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciChildCommentUserImg;

  @NonNull
  public final CircleImageView ciCommentUserImg;

  @NonNull
  public final FrameLayout flPlayRecord;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, an ImageView subclass that can play
   * animated GIFs.
   */
  @NonNull
  public final GifImageView givPlaying;

  @NonNull
  public final ImageView ivCommentImg;

  @NonNull
  public final ImageView ivCommentLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFirItem;

  @NonNull
  public final LinearLayout llLikeOnclick;

  /**
   * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter, and
   * this class sets neither.
   */
  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvBeCommentUserName;

  /**
   * Field types follow the layout, not the name prefix: tvChildComment is a LinearLayout and
   * tvCommentMore an ImageView, so neither has TextView methods.
   */
  @NonNull
  public final LinearLayout tvChildComment;

  @NonNull
  public final TextView tvChildCommentUserName;

  @NonNull
  public final TextView tvCommentAdd;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentLikenum;

  @NonNull
  public final ImageView tvCommentMore;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUserName;

  @NonNull
  public final TextView tvPlayRecordTime;

  /**
   * Declared as plain View, so any view class under vi_is_child is accepted and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View viIsChild;

  /**
   * Private, so instances come only from bind; the 23 arguments are the root followed by the 22
   * child views in field order.
   */
  private AdapterCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciChildCommentUserImg, @NonNull CircleImageView ciCommentUserImg,
      @NonNull FrameLayout flPlayRecord, @NonNull GifImageView givPlaying,
      @NonNull ImageView ivCommentImg, @NonNull ImageView ivCommentLike, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llFirItem,
      @NonNull LinearLayout llLikeOnclick, @NonNull RecyclerView rcyList,
      @NonNull TextView tvBeCommentUserName, @NonNull LinearLayout tvChildComment,
      @NonNull TextView tvChildCommentUserName, @NonNull TextView tvCommentAdd,
      @NonNull TextView tvCommentContent, @NonNull TextView tvCommentLikenum,
      @NonNull ImageView tvCommentMore, @NonNull TextView tvCommentTime,
      @NonNull TextView tvCommentUserName, @NonNull TextView tvPlayRecordTime,
      @NonNull View viIsChild) {
    this.rootView = rootView;
    this.ciChildCommentUserImg = ciChildCommentUserImg;
    this.ciCommentUserImg = ciCommentUserImg;
    this.flPlayRecord = flPlayRecord;
    this.givPlaying = givPlaying;
    this.ivCommentImg = ivCommentImg;
    this.ivCommentLike = ivCommentLike;
    this.ivPlay = ivPlay;
    this.llComment = llComment;
    this.llFirItem = llFirItem;
    this.llLikeOnclick = llLikeOnclick;
    this.rcyList = rcyList;
    this.tvBeCommentUserName = tvBeCommentUserName;
    this.tvChildComment = tvChildComment;
    this.tvChildCommentUserName = tvChildCommentUserName;
    this.tvCommentAdd = tvCommentAdd;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentLikenum = tvCommentLikenum;
    this.tvCommentMore = tvCommentMore;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUserName = tvCommentUserName;
    this.tvPlayRecordTime = tvPlayRecordTime;
    this.viIsChild = viIsChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can derive the root's layout params
    // from it while still returning the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.adapter_comment_item, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup must succeed to reach the return inside this block; the first null breaks out
    // to the throw after it, so the lookup order decides which id is reported when several views
    // are absent.
    missingId: {
      id = R.id.ci_child_comment_user_img;
      // findChildViewById searches below the root, not the root itself, and returns null for every
      // id when the root is not a ViewGroup. Its generic result is cast to CircleImageView on
      // assignment, so a view of another class under this id throws ClassCastException instead of
      // the missing-view error.
      CircleImageView ciChildCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciChildCommentUserImg == null) {
        break missingId;
      }

      id = R.id.ci_comment_user_img;
      CircleImageView ciCommentUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCommentUserImg == null) {
        break missingId;
      }

      id = R.id.fl_play_record;
      FrameLayout flPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (flPlayRecord == null) {
        break missingId;
      }

      id = R.id.giv_playing;
      GifImageView givPlaying = ViewBindings.findChildViewById(rootView, id);
      if (givPlaying == null) {
        break missingId;
      }

      id = R.id.iv_comment_img;
      ImageView ivCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImg == null) {
        break missingId;
      }

      id = R.id.iv_comment_like;
      ImageView ivCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentLike == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_fir_item;
      LinearLayout llFirItem = ViewBindings.findChildViewById(rootView, id);
      if (llFirItem == null) {
        break missingId;
      }

      id = R.id.ll_like_onclick;
      LinearLayout llLikeOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llLikeOnclick == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_be_comment_user_name;
      TextView tvBeCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_child_comment;
      LinearLayout tvChildComment = ViewBindings.findChildViewById(rootView, id);
      if (tvChildComment == null) {
        break missingId;
      }

      id = R.id.tv_child_comment_user_name;
      TextView tvChildCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_comment_add;
      TextView tvCommentAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAdd == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_likenum;
      TextView tvCommentLikenum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikenum == null) {
        break missingId;
      }

      id = R.id.tv_comment_more;
      ImageView tvCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMore == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_user_name;
      TextView tvCommentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentUserName == null) {
        break missingId;
      }

      id = R.id.tv_play_record_time;
      TextView tvPlayRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecordTime == null) {
        break missingId;
      }

      id = R.id.vi_is_child;
      // Because this variable is typed View, this lookup can fail only when the view is absent,
      // never through a class mismatch.
      View viIsChild = ViewBindings.findChildViewById(rootView, id);
      if (viIsChild == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; reaching it means
      // all 22 child views were found.
      return new AdapterCommentItemBinding((LinearLayout) rootView, ciChildCommentUserImg,
          ciCommentUserImg, flPlayRecord, givPlaying, ivCommentImg, ivCommentLike, ivPlay,
          llComment, llFirItem, llLikeOnclick, rcyList, tvBeCommentUserName, tvChildComment,
          tvChildCommentUserName, tvCommentAdd, tvCommentContent, tvCommentLikenum, tvCommentMore,
          tvCommentTime, tvCommentUserName, tvPlayRecordTime, viIsChild);
    }
    // Example: if ll_comment and tv_comment_time are both absent, ll_comment is looked up first.
    // id then holds R.id.ll_comment, only that name appears in the message, and tv_comment_time is
    // never searched. getResourceName throws Resources.NotFoundException if the id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
