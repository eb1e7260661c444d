/*
 * Wraps one user row from adapter_search_userlist_item: a round user picture, a user name text and
 * four other text views under a LinearLayout root. inflate builds the row and hands it to bind.
 * bind resolves the six children by id in a fixed order and reuses the root as llContent. It then
 * returns the wrapper, or throws a NullPointerException naming the first id not found. All fields
 * are final and set once in the private constructor.
 */
package com.elvaren.community.databinding;

import android.annotation.SuppressLint;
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

public final class AdapterSearchUserlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  /**
   * Same object as the root: bind casts rootView into this field rather than searching for it.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvCareBack;

  @NonNull
  public final TextView tvCareEachother;

  @NonNull
  public final TextView tvCared;

  @NonNull
  public final TextView tvUserName;

  private AdapterSearchUserlistItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull LinearLayout llContent,
      @NonNull TextView tvAddCare, @NonNull TextView tvCareBack, @NonNull TextView tvCareEachother,
      @NonNull TextView tvCared, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.llContent = llContent;
    this.tvAddCare = tvAddCare;
    this.tvCareBack = tvCareBack;
    this.tvCareEachother = tvCareEachother;
    this.tvCared = tvCared;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchUserlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchUserlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; addView attaches the row afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_search_userlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static AdapterSearchUserlistItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the id that failed. For
    // example, with ci_user_img and tv_add_care found but tv_care_back missing, id ends as
    // R.id.tv_care_back.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      // No lookup here, so this step cannot trigger the missing-id path; a root that is not a
      // LinearLayout throws a ClassCastException instead.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_add_care;
      TextView tvAddCare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCare == null) {
        break missingId;
      }

      id = R.id.tv_care_back;
      TextView tvCareBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCareBack == null) {
        break missingId;
      }

      id = R.id.tv_care_eachother;
      TextView tvCareEachother = ViewBindings.findChildViewById(rootView, id);
      if (tvCareEachother == null) {
        break missingId;
      }

      id = R.id.tv_cared;
      TextView tvCared = ViewBindings.findChildViewById(rootView, id);
      if (tvCared == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterSearchUserlistItemBinding((LinearLayout) rootView, ciUserImg, llContent,
          tvAddCare, tvCareBack, tvCareEachother, tvCared, tvUserName);
    }
    // The message carries the full resource name, for example
    // com.elvaren.community:id/tv_cared, rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
