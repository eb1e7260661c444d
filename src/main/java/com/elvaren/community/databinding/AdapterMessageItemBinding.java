/*
 * Binds the adapter_message_item layout: a LinearLayout root with a delete button, a circular user
 * image, two FrameLayouts, a SwipeMenuLayout from the app's widget package and four text views.
 * inflate creates the tree unattached, adds it to parent on request, and passes it to bind, which
 * looks up all nine children in field order. bind calls the private constructor only when every
 * lookup returns a view. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;
import com.elvaren.community.widget.SwipeMenu.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDel;

  @NonNull
  public final CircleImageView ciMsgUserImg;

  @NonNull
  public final FrameLayout flDotMsg;

  /**
   * This field is typed FrameLayout, while the same id in adapter_message_comment_item binds to a
   * LinearLayout. Code shared between the two bindings must not assume either type.
   */
  @NonNull
  public final FrameLayout llDetail;

  /**
   * The swipe layout is found as a descendant of the root rather than being the root itself, so
   * getRoot returns the LinearLayout that contains it.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvDotMsg;

  @NonNull
  public final TextView tvMsgDetail;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgUserName;

  private AdapterMessageItemBinding(@NonNull LinearLayout rootView, @NonNull Button btDel,
      @NonNull CircleImageView ciMsgUserImg, @NonNull FrameLayout flDotMsg,
      @NonNull FrameLayout llDetail, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvDotMsg, @NonNull TextView tvMsgDetail, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgUserName) {
    this.rootView = rootView;
    this.btDel = btDel;
    this.ciMsgUserImg = ciMsgUserImg;
    this.flDotMsg = flDotMsg;
    this.llDetail = llDetail;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvDotMsg = tvDotMsg;
    this.tvMsgDetail = tvMsgDetail;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgUserName = tvMsgUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root for bind. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the failed lookup. For example, a layout lacking both bt_del and
    // tv_msg_time reports bt_del, which is checked first.
    missingId: {
      id = R.id.bt_del;
      Button btDel = ViewBindings.findChildViewById(rootView, id);
      if (btDel == null) {
        break missingId;
      }

      id = R.id.ci_msg_user_img;
      CircleImageView ciMsgUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciMsgUserImg == null) {
        break missingId;
      }

      id = R.id.fl_dot_msg;
      FrameLayout flDotMsg = ViewBindings.findChildViewById(rootView, id);
      if (flDotMsg == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      FrameLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids around it, and must match the layout
      // exactly.
      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_dot_msg;
      TextView tvDotMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDotMsg == null) {
        break missingId;
      }

      id = R.id.tv_msg_detail;
      TextView tvMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDetail == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_user_name;
      TextView tvMsgUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgUserName == null) {
        break missingId;
      }

      // The root is cast without a check at this point. A root of another type passes every lookup
      // and then fails here with ClassCastException.
      return new AdapterMessageItemBinding((LinearLayout) rootView, btDel, ciMsgUserImg, flDotMsg,
          llDetail, swipeMenuLayout, tvDotMsg, tvMsgDetail, tvMsgTime, tvMsgUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
