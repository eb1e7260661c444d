/*
 * Binds a RelativeLayout navigation header with a circular avatar image, two frame layouts, four
 * image buttons that come in plain and Black-suffixed pairs for each side, and three text views.
 * Both inflate overloads end in bind, which resolves the ten children by ID in a fixed order and
 * calls the private constructor only when all were found. Both buttons of each pair are required,
 * so a layout that omits either one makes bind throw.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommonNavigationBackWhiteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final FrameLayout flNav;

  @NonNull
  public final FrameLayout flNavRight;

  @NonNull
  public final ImageButton ibNavLeft;

  /**
   * Required by bind just like ibNavLeft; the binding holds both buttons and this class sets no
   * visibility on either.
   */
  @NonNull
  public final ImageButton ibNavLeftBlack;

  @NonNull
  public final ImageButton ibNavRight;

  @NonNull
  public final ImageButton ibNavRightBlack;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private CommonNavigationBackWhiteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull FrameLayout flNav,
      @NonNull FrameLayout flNavRight, @NonNull ImageButton ibNavLeft,
      @NonNull ImageButton ibNavLeftBlack, @NonNull ImageButton ibNavRight,
      @NonNull ImageButton ibNavRightBlack, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.flNav = flNav;
    this.flNavRight = flNavRight;
    this.ibNavLeft = ibNavLeft;
    this.ibNavLeftBlack = ibNavLeftBlack;
    this.ibNavRight = ibNavRight;
    this.ibNavRightBlack = ibNavRightBlack;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout bind received; the type is narrowed from View so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static CommonNavigationBackWhiteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot generate the root's layout parameters, so they are
    // applied only when the caller later adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNavigationBackWhiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the header root for bind; parent then
    // only supplies layout parameters, and a true attachToParent needs parent to be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.common_navigation_back_white_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNavigationBackWhiteViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Ten lookups in field order; id is written before each one so a break leaves it naming the
    // view that was null. Example: if only ib_nav_right_black is missing, the first six lookups
    // succeed and the seventh breaks with id equal to R.id.ib_nav_right_black.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      id = R.id.fl_nav;
      FrameLayout flNav = ViewBindings.findChildViewById(rootView, id);
      if (flNav == null) {
        break missingId;
      }

      id = R.id.fl_nav_right;
      FrameLayout flNavRight = ViewBindings.findChildViewById(rootView, id);
      if (flNavRight == null) {
        break missingId;
      }

      id = R.id.ib_nav_left;
      ImageButton ibNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (ibNavLeft == null) {
        break missingId;
      }

      id = R.id.ib_nav_left_black;
      ImageButton ibNavLeftBlack = ViewBindings.findChildViewById(rootView, id);
      if (ibNavLeftBlack == null) {
        break missingId;
      }

      id = R.id.ib_nav_right;
      ImageButton ibNavRight = ViewBindings.findChildViewById(rootView, id);
      if (ibNavRight == null) {
        break missingId;
      }

      id = R.id.ib_nav_right_black;
      ImageButton ibNavRightBlack = ViewBindings.findChildViewById(rootView, id);
      if (ibNavRightBlack == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all ten lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new CommonNavigationBackWhiteViewBinding((RelativeLayout) rootView, ciUserImg, flNav,
          flNavRight, ibNavLeft, ibNavLeftBlack, ibNavRight, ibNavRightBlack, tvRight, tvTitle,
          tvUserName);
    }
    // getResourceName turns id into a package:id/entry name, so the message shows which view the
    // layout lacks instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
