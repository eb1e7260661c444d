/*
 * Binds the views of the followed-user avatar item layout. inflate builds the layout and passes
 * its root to bind, which finds six child views by id in a fixed order and wraps them together
 * with the LinearLayout root. Any absent id stops the lookups and raises a NullPointerException
 * naming that id, so the layout must keep all six ids.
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

/**
 * Holds the views of the adapter_care_profilephoto layout: one followed user's avatar, name and
 * follow buttons, plus the "more" entry. Every field is non-null once bind has returned.
 */
public final class AdapterCareProfilephotoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root to LinearLayout, so the layout's
   * root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciCareImg;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvCareName;

  @NonNull
  public final TextView tvCared;

  /**
   * vDot is declared as a plain View, so bind accepts a view of any type under that id.
   */
  @NonNull
  public final View vDot;

  private AdapterCareProfilephotoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciCareImg, @NonNull LinearLayout llMore, @NonNull TextView tvAddCare,
      @NonNull TextView tvCareName, @NonNull TextView tvCared, @NonNull View vDot) {
    this.rootView = rootView;
    this.ciCareImg = ciCareImg;
    this.llMore = llMore;
    this.tvAddCare = tvAddCare;
    this.tvCareName = tvCareName;
    this.tvCared = tvCared;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached.
   */
  @NonNull
  public static AdapterCareProfilephotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while not attaching lets the inflater build layout params from it, so the root
   * keeps its width and height when it is added later.
   */
  @NonNull
  public static AdapterCareProfilephotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it, not the parent.
    View root = inflater.inflate(R.layout.adapter_care_profilephoto, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCareProfilephotoBinding bind(@NonNull View rootView) {
    // Each step records its id first, so a failed lookup is reported by name below.
    int id;
    // The labelled block lets each failed lookup leave through break. The code after the block
    // then reads id, which still holds the failed one. For example, if the first four views are
    // found and tv_cared is not, the message names tv_cared.
    missingId: {
      id = R.id.ci_care_img;
      CircleImageView ciCareImg = ViewBindings.findChildViewById(rootView, id);
      if (ciCareImg == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_add_care;
      TextView tvAddCare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCare == null) {
        break missingId;
      }

      id = R.id.tv_care_name;
      TextView tvCareName = ViewBindings.findChildViewById(rootView, id);
      if (tvCareName == null) {
        break missingId;
      }

      id = R.id.tv_cared;
      TextView tvCared = ViewBindings.findChildViewById(rootView, id);
      if (tvCared == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. Arguments that share a type, such as the
      // three TextViews, must stay in the constructor's order, because the compiler cannot catch a
      // swap between them.
      return new AdapterCareProfilephotoBinding((LinearLayout) rootView, ciCareImg, llMore,
          tvAddCare, tvCareName, tvCared, vDot);
    }
    // getResourceName maps the failed int id to a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
