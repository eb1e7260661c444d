/*
 * Wraps a gift-sender head item layout whose root is a FrameLayout holding one CircleImageView,
 * and gives typed access to both. Both inflate overloads end in bind. bind looks up the child by
 * id and either builds the binding or throws with the name of the missing id. The root itself
 * doubles as the flSendGiftsUserImg field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterSendGiftsHeadItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ciSendGiftsUserImg;

  @NonNull
  public final FrameLayout flSendGiftsUserImg;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private AdapterSendGiftsHeadItemBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ciSendGiftsUserImg, @NonNull FrameLayout flSendGiftsUserImg) {
    this.rootView = rootView;
    this.ciSendGiftsUserImg = ciSendGiftsUserImg;
    this.flSendGiftsUserImg = flSendGiftsUserImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSendGiftsHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSendGiftsHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater build layout params for that
    // parent. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_send_gifts_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSendGiftsHeadItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return to the shared error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.ci_send_gifts_user_img;
      CircleImageView ciSendGiftsUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciSendGiftsUserImg == null) {
        break missingId;
      }

      // There is no lookup here because this FrameLayout is the root view itself. This cast, like
      // the one below, throws ClassCastException if the root is not a FrameLayout.
      FrameLayout flSendGiftsUserImg = (FrameLayout) rootView;

      return new AdapterSendGiftsHeadItemBinding((FrameLayout) rootView, ciSendGiftsUserImg,
          flSendGiftsUserImg);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
