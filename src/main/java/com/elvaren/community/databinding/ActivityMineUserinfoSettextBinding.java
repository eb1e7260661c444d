/*
 * Binds the activity_mine_userinfo_settext layout: two EditText inputs, their two FrameLayout
 * containers, a nested header binding and a TextView, all under a FrameLayout root. inflate
 * creates the tree and delegates to bind. bind looks up each view by id in a fixed order and stops
 * at the first absent one. It then reports that id's resource name in a NullPointerException. Only
 * a full set of views reaches the private constructor.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvaren.community.R;

public final class ActivityMineUserinfoSettextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputSign;

  @NonNull
  public final FrameLayout flInput1;

  @NonNull
  public final FrameLayout flInput2;

  @NonNull
  public final CommonNavigationBackViewBinding headView;

  @NonNull
  public final TextView tvInputNum;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityMineUserinfoSettextBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etInput, @NonNull EditText etInputSign, @NonNull FrameLayout flInput1,
      @NonNull FrameLayout flInput2, @NonNull CommonNavigationBackViewBinding headView,
      @NonNull TextView tvInputNum) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etInputSign = etInputSign;
    this.flInput1 = flInput1;
    this.flInput2 = flInput2;
    this.headView = headView;
    this.tvInputNum = tvInputNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineUserinfoSettextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineUserinfoSettextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately below keeps the inflated root
    // as the view that gets bound.
    View root = inflater.inflate(R.layout.activity_mine_userinfo_settext, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineUserinfoSettextBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in order: et_input, et_input_sign, fl_input_1, fl_input_2, head_view,
      // tv_input_num. The header comes fifth here, so a missing fl_input_1 is reported before the
      // header is ever searched.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_input_sign;
      EditText etInputSign = ViewBindings.findChildViewById(rootView, id);
      if (etInputSign == null) {
        break missingId;
      }

      id = R.id.fl_input_1;
      FrameLayout flInput1 = ViewBindings.findChildViewById(rootView, id);
      if (flInput1 == null) {
        break missingId;
      }

      id = R.id.fl_input_2;
      FrameLayout flInput2 = ViewBindings.findChildViewById(rootView, id);
      if (flInput2 == null) {
        break missingId;
      }

      id = R.id.head_view;
      // The header is found as a plain View and wrapped, so the field stores the nested binding.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackViewBinding binding_headView = CommonNavigationBackViewBinding.bind(headView);

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the layout root is of
      // another type.
      return new ActivityMineUserinfoSettextBinding((FrameLayout) rootView, etInput, etInputSign,
          flInput1, flInput2, binding_headView, tvInputNum);
    }
    // Only reachable by a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
