/*
 * Wraps one inflated chat layout and gives callers typed, final references to its child views, so
 * that activity code never repeats ID lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the tree from R.layout.activity_chat. bind finds each required child
 * by ID and then either builds the binding or throws. The constructor only copies references. Each
 * instance owns the views of exactly one tree, and the header is held as its own nested binding
 * object rather than as a plain View.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezreal.emojilibrary.ExpressLayout;
import com.elvaren.community.R;

/**
 * Instances never change: every field is final and is set once by the private constructor, so
 * inflate and bind are the only ways to obtain one.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed FrameLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout barBottom;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageButton btnSetEmojiKeyboard;

  @NonNull
  public final ImageButton btnSetModeKeyboard;

  @NonNull
  public final ImageButton btnSetModeVoice;

  @NonNull
  public final EditText etTextMsg;

  /**
   * Holds the header's binding, which CommonNavigationBackViewBinding.bind builds from the
   * head_view subtree. The header View itself is not stored here, so reach its children through
   * this object.
   */
  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final ImageView ivChatPhotoAlbum;

  @NonNull
  public final ImageView ivChatShoot;

  @NonNull
  public final ImageView ivEmojiNormal;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final LinearLayout llChatLocation;

  @NonNull
  public final ExpressLayout llEmojiContainer;

  @NonNull
  public final LinearLayout llImageAlbum;

  @NonNull
  public final LinearLayout llImageCamera;

  @NonNull
  public final TextView llPressToSpeak;

  @NonNull
  public final LinearLayout llShoot;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTextMsg;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvMessage;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The argument order
   * must match the call in bind exactly, because several parameters share a type and a swap would
   * still compile.
   */
  private ActivityChatBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout barBottom,
      @NonNull ImageButton btnMore, @NonNull TextView btnSend,
      @NonNull ImageButton btnSetEmojiKeyboard, @NonNull ImageButton btnSetModeKeyboard,
      @NonNull ImageButton btnSetModeVoice, @NonNull EditText etTextMsg,
      @NonNull CommonNavigationBackViewBinding headView, @NonNull ImageView ivChatPhotoAlbum,
      @NonNull ImageView ivChatShoot, @NonNull ImageView ivEmojiNormal,
      @NonNull LinearLayout llAudio, @NonNull LinearLayout llBtnContainer,
      @NonNull LinearLayout llChatLocation, @NonNull ExpressLayout llEmojiContainer,
      @NonNull LinearLayout llImageAlbum, @NonNull LinearLayout llImageCamera,
      @NonNull TextView llPressToSpeak, @NonNull LinearLayout llShoot,
      @NonNull LinearLayout llStorage, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlTextMsg, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.barBottom = barBottom;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.btnSetEmojiKeyboard = btnSetEmojiKeyboard;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.etTextMsg = etTextMsg;
    this.headView = headView;
    this.ivChatPhotoAlbum = ivChatPhotoAlbum;
    this.ivChatShoot = ivChatShoot;
    this.ivEmojiNormal = ivEmojiNormal;
    this.llAudio = llAudio;
    this.llBtnContainer = llBtnContainer;
    this.llChatLocation = llChatLocation;
    this.llEmojiContainer = llEmojiContainer;
    this.llImageAlbum = llImageAlbum;
    this.llImageCamera = llImageCamera;
    this.llPressToSpeak = llPressToSpeak;
    this.llShoot = llShoot;
    this.llStorage = llStorage;
    this.rlBottom = rlBottom;
    this.rlTextMsg = rlTextMsg;
    this.rootLayout = rootLayout;
    this.rvMessage = rvMessage;
  }

  /**
   * Returns the outermost view of the tree, which is the one a caller attaches to a window or
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, and
   * the root is left detached.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout parameters are resolved against it.
    // Attaching is always false here, so attachment happens at most once, in the step below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a view is missing, the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout, but the root must be a FrameLayout or the final
   * cast throws ClassCastException. Lookups run in a fixed order, and the first absent view stops
   * the search, so each call reports at most one missing ID.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit. break leaves the block with id
    // still holding the ID just tried, and only the return inside the block skips the throw below.
    missingId: {
      id = R.id.bar_bottom;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the ID. If two descendants share an ID, the first match in child
      // order wins. The typed local adds a cast, so a view of another class throws
      // ClassCastException instead of taking the null path.
      LinearLayout barBottom = ViewBindings.findChildViewById(rootView, id);
      if (barBottom == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      // Example: if bar_bottom and btn_more are found but btn_send is absent, id equals
      // R.id.btn_send at this break. The message then names btn_send, even if later views are
      // missing as well.
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_emoji_keyboard;
      ImageButton btnSetEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      ImageButton btnSetModeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      ImageButton btnSetModeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.et_text_msg;
      EditText etTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (etTextMsg == null) {
        break missingId;
      }

      id = R.id.head_view;
      // Fetched as a plain View because this step needs only the subtree, which is then passed to
      // the header binding's bind.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything it throws surfaces ahead of a missing
      // view later in the list.
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.iv_chat_photo_album;
      ImageView ivChatPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_chat_shoot;
      ImageView ivChatShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShoot == null) {
        break missingId;
      }

      id = R.id.iv_emoji_normal;
      ImageView ivEmojiNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiNormal == null) {
        break missingId;
      }

      id = R.id.ll_Audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.ll_chat_location;
      LinearLayout llChatLocation = ViewBindings.findChildViewById(rootView, id);
      if (llChatLocation == null) {
        break missingId;
      }

      id = R.id.ll_emoji_container;
      ExpressLayout llEmojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiContainer == null) {
        break missingId;
      }

      id = R.id.ll_image_album;
      LinearLayout llImageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llImageAlbum == null) {
        break missingId;
      }

      id = R.id.ll_image_camera;
      LinearLayout llImageCamera = ViewBindings.findChildViewById(rootView, id);
      if (llImageCamera == null) {
        break missingId;
      }

      id = R.id.ll_press_to_speak;
      TextView llPressToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llPressToSpeak == null) {
        break missingId;
      }

      id = R.id.ll_shoot;
      LinearLayout llShoot = ViewBindings.findChildViewById(rootView, id);
      if (llShoot == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_text_msg;
      RelativeLayout rlTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlTextMsg == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      // Reached only when all 24 child lookups have succeeded. The root is cast only here, so a
      // root that is not a FrameLayout is detected only after every child has been found.
      return new ActivityChatBinding((FrameLayout) rootView, barBottom, btnMore, btnSend,
          btnSetEmojiKeyboard, btnSetModeKeyboard, btnSetModeVoice, etTextMsg, binding_headView,
          ivChatPhotoAlbum, ivChatShoot, ivEmojiNormal, llAudio, llBtnContainer, llChatLocation,
          llEmojiContainer, llImageAlbum, llImageCamera, llPressToSpeak, llShoot, llStorage,
          rlBottom, rlTextMsg, rootLayout, rvMessage);
    }
    // Turns the numeric ID into its "package:type/name" form, for example
    // "com.elvaren.community:id/bar_bottom", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break. The exception is unchecked, so callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
