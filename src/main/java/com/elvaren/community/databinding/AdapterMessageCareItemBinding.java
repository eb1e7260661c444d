/*
 * Binds the adapter_message_care_item layout: a LinearLayout root holding a circular user image
 * and six text views, all exposed as final fields. inflate creates the tree unattached and passes
 * it to bind. bind looks each child up in field order and calls the private constructor only after
 * all seven are found. The first missing child ends the search and produces a NullPointerException
 * naming its id, so a layout edit that drops or renames one of these ids fails at bind time.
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

public final class AdapterMessageCareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvCareBack;

  @NonNull
  public final TextView tvCareEachother;

  @NonNull
  public final TextView tvCared;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  private AdapterMessageCareItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciUserImg, @NonNull TextView tvAddCare,
      @NonNull TextView tvCareBack, @NonNull TextView tvCareEachother, @NonNull TextView tvCared,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ciUserImg = ciUserImg;
    this.tvAddCare = tvAddCare;
    this.tvCareBack = tvCareBack;
    this.tvCareEachother = tvCareEachother;
    this.tvCared = tvCared;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageCareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageCareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. Attaching is done afterwards with
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_message_care_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageCareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the value of the lookup that returned null, which the code after the
    // block turns into a resource name for the error.
    missingId: {
      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_user_name is searched last, so it is reported only when every other child was found.
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new AdapterMessageCareItemBinding((LinearLayout) rootView, ciUserImg, tvAddCare,
          tvCareBack, tvCareEachother, tvCared, tvTime, tvUserName);
    }
    // getResourceName gives the package-qualified name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
