/*
 * Binds the views of one chat row layout. inflate builds the layout and passes its root to bind,
 * which finds 47 child views by id and wraps them together with the LinearLayout root. The views
 * come in two mirrored sets, friend-side views named with Friend and own-side views named with
 * User, plus tvMsgTime, which belongs to neither set. The friend set has two views that the own
 * set lacks: flFriendVoiceDot and tvFriendName. Any missing id ends the lookups with a
 * NullPointerException, so the layout must keep all 47 ids whatever kind of row it shows.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the views of the adapter_chat_item layout. A row carries both an own-message side
 * (ll_user) and a friend-message side (ll_friend), each with a text, picture, voice, video and
 * share view; the adapter shows one side and one content view. Every field is non-null once bind
 * has returned.
 */
public final class AdapterChatItemBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot. bind casts the inflated root to LinearLayout, so changing
   * the layout's root element type makes bind throw a ClassCastException, and only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two CircleImageView fields come from the circleimageview library and mirror each other:
   * this one is on the friend side, ciUserShareHead on the own side.
   */
  @NonNull
  public final CircleImageView ciFriendShareHead;

  @NonNull
  public final CircleImageView ciUserShareHead;

  /**
   * Three FrameLayout fields: flFriendVideo and flUserVideo mirror each other, while
   * flFriendVoiceDot has no own-side counterpart.
   */
  @NonNull
  public final FrameLayout flFriendVideo;

  @NonNull
  public final FrameLayout flFriendVoiceDot;

  @NonNull
  public final FrameLayout flUserVideo;

  /**
   * GifImageView, from the pl.droidsonroids gif library, can play animated GIFs. There is one per
   * side, and the two mirror each other.
   */
  @NonNull
  public final GifImageView givFriendVoicePlaying;

  @NonNull
  public final GifImageView givUserVoicePlaying;

  /**
   * The friend-side ImageViews start here. Each of the six has an own-side twin, from ivUserHead
   * onward, with the same suffix, for example ivFriendVideo and ivUserVideo.
   */
  @NonNull
  public final ImageView ivFriendHead;

  @NonNull
  public final ImageView ivFriendImg;

  @NonNull
  public final ImageView ivFriendShareImg;

  @NonNull
  public final ImageView ivFriendShareUserImg;

  @NonNull
  public final ImageView ivFriendVideo;

  @NonNull
  public final ImageView ivFriendVoicePlay;

  /**
   * The own-side ImageViews follow, in the same suffix order as the friend-side ones above.
   */
  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final ImageView ivUserImg;

  @NonNull
  public final ImageView ivUserShareImg;

  @NonNull
  public final ImageView ivUserShareUserImg;

  @NonNull
  public final ImageView ivUserVideo;

  @NonNull
  public final ImageView ivUserVoicePlay;

  /**
   * llFriend and llUser are the two side containers. The other LinearLayout fields are groups that
   * each belong to one side.
   */
  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llFriendMsgShare;

  @NonNull
  public final LinearLayout llFriendMsgVoice;

  /**
   * Names differ between the sides here: the friend views are llFriendShareArticle and
   * llFriendShareUser, while their own-side twins are llUserMsgShareArticle and
   * llUserMsgShareUser. A search by one naming pattern therefore finds only half of them.
   */
  @NonNull
  public final LinearLayout llFriendShareArticle;

  @NonNull
  public final LinearLayout llFriendShareUser;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserMsgShare;

  @NonNull
  public final LinearLayout llUserMsgShareArticle;

  @NonNull
  public final LinearLayout llUserMsgShareUser;

  @NonNull
  public final LinearLayout llUserMsgVoice;

  @NonNull
  public final TextView tvFriendMsgText;

  /**
   * tvFriendName has no own-side twin, so no name view is bound for the own side.
   */
  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvFriendShareDetail;

  @NonNull
  public final TextView tvFriendShareName;

  /**
   * The ShareUserIntro, ShareUserName and ShareUserSign text views exist on each side. Each one is
   * looked up and assigned separately from its twin.
   */
  @NonNull
  public final TextView tvFriendShareUserIntro;

  @NonNull
  public final TextView tvFriendShareUserName;

  @NonNull
  public final TextView tvFriendShareUserSign;

  /**
   * Each side has its own video-time and voice-time TextViews, four in all, and each of the four
   * is a separate reference.
   */
  @NonNull
  public final TextView tvFriendVideoTime;

  @NonNull
  public final TextView tvFriendVoiceTime;

  /**
   * tvMsgTime is the one view not tied to a side; a row has a single tvMsgTime, whichever side it
   * shows.
   */
  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvUserMsgText;

  @NonNull
  public final TextView tvUserShareDetail;

  @NonNull
  public final TextView tvUserShareName;

  @NonNull
  public final TextView tvUserShareUserIntro;

  @NonNull
  public final TextView tvUserShareUserName;

  @NonNull
  public final TextView tvUserShareUserSign;

  @NonNull
  public final TextView tvUserVideoTime;

  @NonNull
  public final TextView tvUserVoiceTime;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * parameters follow the field order, sorted by type and then by name. The call in bind must keep
   * that order, because a swap between two views of the same type still compiles: exchanging
   * tvFriendVideoTime and tvFriendVoiceTime would wire each field to the other's view.
   */
  private AdapterChatItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciFriendShareHead, @NonNull CircleImageView ciUserShareHead,
      @NonNull FrameLayout flFriendVideo, @NonNull FrameLayout flFriendVoiceDot,
      @NonNull FrameLayout flUserVideo, @NonNull GifImageView givFriendVoicePlaying,
      @NonNull GifImageView givUserVoicePlaying, @NonNull ImageView ivFriendHead,
      @NonNull ImageView ivFriendImg, @NonNull ImageView ivFriendShareImg,
      @NonNull ImageView ivFriendShareUserImg, @NonNull ImageView ivFriendVideo,
      @NonNull ImageView ivFriendVoicePlay, @NonNull ImageView ivUserHead,
      @NonNull ImageView ivUserImg, @NonNull ImageView ivUserShareImg,
      @NonNull ImageView ivUserShareUserImg, @NonNull ImageView ivUserVideo,
      @NonNull ImageView ivUserVoicePlay, @NonNull LinearLayout llFriend,
      @NonNull LinearLayout llFriendMsgShare, @NonNull LinearLayout llFriendMsgVoice,
      @NonNull LinearLayout llFriendShareArticle, @NonNull LinearLayout llFriendShareUser,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llUserMsgShare,
      @NonNull LinearLayout llUserMsgShareArticle, @NonNull LinearLayout llUserMsgShareUser,
      @NonNull LinearLayout llUserMsgVoice, @NonNull TextView tvFriendMsgText,
      @NonNull TextView tvFriendName, @NonNull TextView tvFriendShareDetail,
      @NonNull TextView tvFriendShareName, @NonNull TextView tvFriendShareUserIntro,
      @NonNull TextView tvFriendShareUserName, @NonNull TextView tvFriendShareUserSign,
      @NonNull TextView tvFriendVideoTime, @NonNull TextView tvFriendVoiceTime,
      @NonNull TextView tvMsgTime, @NonNull TextView tvUserMsgText,
      @NonNull TextView tvUserShareDetail, @NonNull TextView tvUserShareName,
      @NonNull TextView tvUserShareUserIntro, @NonNull TextView tvUserShareUserName,
      @NonNull TextView tvUserShareUserSign, @NonNull TextView tvUserVideoTime,
      @NonNull TextView tvUserVoiceTime) {
    // Each argument is only stored. No view is read or changed, so the binding adds no state
    // beyond these references.
    this.rootView = rootView;
    this.ciFriendShareHead = ciFriendShareHead;
    this.ciUserShareHead = ciUserShareHead;
    this.flFriendVideo = flFriendVideo;
    this.flFriendVoiceDot = flFriendVoiceDot;
    this.flUserVideo = flUserVideo;
    this.givFriendVoicePlaying = givFriendVoicePlaying;
    this.givUserVoicePlaying = givUserVoicePlaying;
    this.ivFriendHead = ivFriendHead;
    this.ivFriendImg = ivFriendImg;
    this.ivFriendShareImg = ivFriendShareImg;
    this.ivFriendShareUserImg = ivFriendShareUserImg;
    this.ivFriendVideo = ivFriendVideo;
    this.ivFriendVoicePlay = ivFriendVoicePlay;
    this.ivUserHead = ivUserHead;
    this.ivUserImg = ivUserImg;
    this.ivUserShareImg = ivUserShareImg;
    this.ivUserShareUserImg = ivUserShareUserImg;
    this.ivUserVideo = ivUserVideo;
    this.ivUserVoicePlay = ivUserVoicePlay;
    this.llFriend = llFriend;
    this.llFriendMsgShare = llFriendMsgShare;
    this.llFriendMsgVoice = llFriendMsgVoice;
    this.llFriendShareArticle = llFriendShareArticle;
    this.llFriendShareUser = llFriendShareUser;
    this.llUser = llUser;
    this.llUserMsgShare = llUserMsgShare;
    this.llUserMsgShareArticle = llUserMsgShareArticle;
    this.llUserMsgShareUser = llUserMsgShareUser;
    this.llUserMsgVoice = llUserMsgVoice;
    this.tvFriendMsgText = tvFriendMsgText;
    this.tvFriendName = tvFriendName;
    this.tvFriendShareDetail = tvFriendShareDetail;
    this.tvFriendShareName = tvFriendShareName;
    this.tvFriendShareUserIntro = tvFriendShareUserIntro;
    this.tvFriendShareUserName = tvFriendShareUserName;
    this.tvFriendShareUserSign = tvFriendShareUserSign;
    this.tvFriendVideoTime = tvFriendVideoTime;
    this.tvFriendVoiceTime = tvFriendVoiceTime;
    this.tvMsgTime = tvMsgTime;
    this.tvUserMsgText = tvUserMsgText;
    this.tvUserShareDetail = tvUserShareDetail;
    this.tvUserShareName = tvUserShareName;
    this.tvUserShareUserIntro = tvUserShareUserIntro;
    this.tvUserShareUserName = tvUserShareUserName;
    this.tvUserShareUserSign = tvUserShareUserSign;
    this.tvUserVideoTime = tvUserVideoTime;
    this.tvUserVoiceTime = tvUserVoiceTime;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching lets the inflater build the root's layout params from it,
   * so the root keeps its layout width and height when it is added later.
   */
  @NonNull
  public static AdapterChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it, not the parent.
    View root = inflater.inflate(R.layout.adapter_chat_item, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChatItemBinding bind(@NonNull View rootView) {
    // Each step records its id first, so a failed lookup is reported by name below.
    int id;
    // Every lookup below follows one pattern: set id, search, break on null. Because id is
    // overwritten before each search, it holds the failed id after a break. For example, if
    // ll_friend is absent, the 19 lookups before it have passed and the message names ll_friend.
    missingId: {
      // findChildViewById searches below rootView, not the root itself, so an id set on the root
      // element would never match.
      id = R.id.ci_friend_share_head;
      CircleImageView ciFriendShareHead = ViewBindings.findChildViewById(rootView, id);
      if (ciFriendShareHead == null) {
        break missingId;
      }

      id = R.id.ci_user_share_head;
      CircleImageView ciUserShareHead = ViewBindings.findChildViewById(rootView, id);
      if (ciUserShareHead == null) {
        break missingId;
      }

      id = R.id.fl_friend_video;
      FrameLayout flFriendVideo = ViewBindings.findChildViewById(rootView, id);
      if (flFriendVideo == null) {
        break missingId;
      }

      id = R.id.fl_friend_voice_dot;
      FrameLayout flFriendVoiceDot = ViewBindings.findChildViewById(rootView, id);
      if (flFriendVoiceDot == null) {
        break missingId;
      }

      id = R.id.fl_user_video;
      FrameLayout flUserVideo = ViewBindings.findChildViewById(rootView, id);
      if (flUserVideo == null) {
        break missingId;
      }

      // The type that findChildViewById returns is inferred from the variable. A view whose class
      // does not match the declared type therefore fails with a ClassCastException at this
      // assignment, not with the missing-id message.
      id = R.id.giv_friend_voice_playing;
      GifImageView givFriendVoicePlaying = ViewBindings.findChildViewById(rootView, id);
      if (givFriendVoicePlaying == null) {
        break missingId;
      }

      id = R.id.giv_user_voice_playing;
      GifImageView givUserVoicePlaying = ViewBindings.findChildViewById(rootView, id);
      if (givUserVoicePlaying == null) {
        break missingId;
      }

      id = R.id.iv_friend_head;
      ImageView ivFriendHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendHead == null) {
        break missingId;
      }

      id = R.id.iv_friend_img;
      ImageView ivFriendImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendImg == null) {
        break missingId;
      }

      id = R.id.iv_friend_share_img;
      ImageView ivFriendShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendShareImg == null) {
        break missingId;
      }

      id = R.id.iv_friend_share_user_img;
      ImageView ivFriendShareUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendShareUserImg == null) {
        break missingId;
      }

      id = R.id.iv_friend_video;
      ImageView ivFriendVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendVideo == null) {
        break missingId;
      }

      id = R.id.iv_friend_voice_play;
      ImageView ivFriendVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendVoicePlay == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.iv_user_img;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.iv_user_share_img;
      ImageView ivUserShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserShareImg == null) {
        break missingId;
      }

      id = R.id.iv_user_share_user_img;
      ImageView ivUserShareUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserShareUserImg == null) {
        break missingId;
      }

      id = R.id.iv_user_video;
      ImageView ivUserVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVideo == null) {
        break missingId;
      }

      id = R.id.iv_user_voice_play;
      ImageView ivUserVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVoicePlay == null) {
        break missingId;
      }

      // The LinearLayout lookups begin here. llFriend and llUser are checked like any other child,
      // so a layout that drops one side entirely fails bind.
      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_friend_msg_share;
      LinearLayout llFriendMsgShare = ViewBindings.findChildViewById(rootView, id);
      if (llFriendMsgShare == null) {
        break missingId;
      }

      id = R.id.ll_friend_msg_voice;
      LinearLayout llFriendMsgVoice = ViewBindings.findChildViewById(rootView, id);
      if (llFriendMsgVoice == null) {
        break missingId;
      }

      id = R.id.ll_friend_share_article;
      LinearLayout llFriendShareArticle = ViewBindings.findChildViewById(rootView, id);
      if (llFriendShareArticle == null) {
        break missingId;
      }

      id = R.id.ll_friend_share_user;
      LinearLayout llFriendShareUser = ViewBindings.findChildViewById(rootView, id);
      if (llFriendShareUser == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_user_msg_share;
      LinearLayout llUserMsgShare = ViewBindings.findChildViewById(rootView, id);
      if (llUserMsgShare == null) {
        break missingId;
      }

      id = R.id.ll_user_msg_share_article;
      LinearLayout llUserMsgShareArticle = ViewBindings.findChildViewById(rootView, id);
      if (llUserMsgShareArticle == null) {
        break missingId;
      }

      id = R.id.ll_user_msg_share_user;
      LinearLayout llUserMsgShareUser = ViewBindings.findChildViewById(rootView, id);
      if (llUserMsgShareUser == null) {
        break missingId;
      }

      id = R.id.ll_user_msg_voice;
      LinearLayout llUserMsgVoice = ViewBindings.findChildViewById(rootView, id);
      if (llUserMsgVoice == null) {
        break missingId;
      }

      id = R.id.tv_friend_msg_text;
      TextView tvFriendMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendMsgText == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_friend_share_detail;
      TextView tvFriendShareDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendShareDetail == null) {
        break missingId;
      }

      id = R.id.tv_friend_share_name;
      TextView tvFriendShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendShareName == null) {
        break missingId;
      }

      id = R.id.tv_friend_share_user_intro;
      TextView tvFriendShareUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendShareUserIntro == null) {
        break missingId;
      }

      id = R.id.tv_friend_share_user_name;
      TextView tvFriendShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendShareUserName == null) {
        break missingId;
      }

      id = R.id.tv_friend_share_user_sign;
      TextView tvFriendShareUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendShareUserSign == null) {
        break missingId;
      }

      id = R.id.tv_friend_video_time;
      TextView tvFriendVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_friend_voice_time;
      TextView tvFriendVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendVoiceTime == null) {
        break missingId;
      }

      // The ids are searched in alphabetical order, not in layout order, so tv_msg_time falls
      // between the friend-side and own-side text views. That order decides which id is reported
      // when several are missing, since the first gap wins.
      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_user_msg_text;
      TextView tvUserMsgText = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMsgText == null) {
        break missingId;
      }

      id = R.id.tv_user_share_detail;
      TextView tvUserShareDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShareDetail == null) {
        break missingId;
      }

      id = R.id.tv_user_share_name;
      TextView tvUserShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShareName == null) {
        break missingId;
      }

      id = R.id.tv_user_share_user_intro;
      TextView tvUserShareUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShareUserIntro == null) {
        break missingId;
      }

      id = R.id.tv_user_share_user_name;
      TextView tvUserShareUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShareUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_share_user_sign;
      TextView tvUserShareUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserShareUserSign == null) {
        break missingId;
      }

      id = R.id.tv_user_video_time;
      TextView tvUserVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVideoTime == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, all 46 earlier ids were found.
      id = R.id.tv_user_voice_time;
      TextView tvUserVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVoiceTime == null) {
        break missingId;
      }

      // Reached only when all 47 lookups succeeded. The arguments must stay in the constructor's
      // order, which the compiler checks only by type.
      return new AdapterChatItemBinding((LinearLayout) rootView, ciFriendShareHead, ciUserShareHead,
          flFriendVideo, flFriendVoiceDot, flUserVideo, givFriendVoicePlaying, givUserVoicePlaying,
          ivFriendHead, ivFriendImg, ivFriendShareImg, ivFriendShareUserImg, ivFriendVideo,
          ivFriendVoicePlay, ivUserHead, ivUserImg, ivUserShareImg, ivUserShareUserImg, ivUserVideo,
          ivUserVoicePlay, llFriend, llFriendMsgShare, llFriendMsgVoice, llFriendShareArticle,
          llFriendShareUser, llUser, llUserMsgShare, llUserMsgShareArticle, llUserMsgShareUser,
          llUserMsgVoice, tvFriendMsgText, tvFriendName, tvFriendShareDetail, tvFriendShareName,
          tvFriendShareUserIntro, tvFriendShareUserName, tvFriendShareUserSign, tvFriendVideoTime,
          tvFriendVoiceTime, tvMsgTime, tvUserMsgText, tvUserShareDetail, tvUserShareName,
          tvUserShareUserIntro, tvUserShareUserName, tvUserShareUserSign, tvUserVideoTime,
          tvUserVoiceTime);
    }
    // getResourceName maps the failed int id to a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure type is NullPointerException even though no null is dereferenced here, so a
    // caller that wants to catch a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
