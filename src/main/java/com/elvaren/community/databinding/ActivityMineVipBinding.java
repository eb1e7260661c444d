/*
 * Binds the activity_mine_vip layout, whose root is a LinearLayout, to eleven typed views. These
 * include a CircleImageView, a RecyclerView, several TextViews and ImageViews, and a header bound
 * through CommonNavigationBackWhiteViewBinding. inflate creates the tree and passes its root to
 * bind. bind looks up each view by id in a fixed order, wrapping the header in its nested binding
 * as it goes. The first id it cannot find ends the search and is reported by resource name in a
 * NullPointerException. The private constructor then stores the full set in final fields.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityMineVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ciVipUserImg;

  /**
   * Typed as the white header binding, not the CommonNavigationBackViewBinding used by the other
   * layouts, so code that treats headers generically must handle both types.
   */
  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final LinearLayout llLikeOnclick;

  @NonNull
  public final LinearLayout llUserinfo;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView vipRead;

  @NonNull
  public final ImageView vipReadingOff;

  @NonNull
  public final ImageView vipReadingOn;

  /**
   * Private; bind reaches it only once all eleven lookups have returned views.
   */
  private ActivityMineVipBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ciVipUserImg,
      @NonNull CommonNavigationBackWhiteViewBinding headView, @NonNull LinearLayout llLikeOnclick,
      @NonNull LinearLayout llUserinfo, @NonNull RecyclerView rcyList, @NonNull TextView tvPay,
      @NonNull TextView tvVipName, @NonNull TextView tvVipTime, @NonNull TextView vipRead,
      @NonNull ImageView vipReadingOff, @NonNull ImageView vipReadingOn) {
    this.rootView = rootView;
    this.ciVipUserImg = ciVipUserImg;
    this.headView = headView;
    this.llLikeOnclick = llLikeOnclick;
    this.llUserinfo = llUserinfo;
    this.rcyList = rcyList;
    this.tvPay = tvPay;
    this.tvVipName = tvVipName;
    this.tvVipTime = tvVipTime;
    this.vipRead = vipRead;
    this.vipReadingOff = vipReadingOff;
    this.vipReadingOn = vipReadingOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root comes back detached, without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by hand below so the inflated
    // root, not the parent, is bound.
    View root = inflater.inflate(R.layout.activity_mine_vip, parent, false);
    // With attachToParent set to true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineVipBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The avatar is checked first. If it is absent, the error names ci_vip_user_img and none of
      // the other ten views are looked up.
      id = R.id.ci_vip_user_img;
      CircleImageView ciVipUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciVipUserImg == null) {
        break missingId;
      }

      id = R.id.head_view;
      // The header is found as a plain View, then wrapped in CommonNavigationBackWhiteViewBinding;
      // the field stores that binding.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      // The rest are checked in field order, ending with vip_reading_on. For example, a missing
      // tv_pay is reported by name, and the five views after it are never searched.
      id = R.id.ll_like_onclick;
      LinearLayout llLikeOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llLikeOnclick == null) {
        break missingId;
      }

      id = R.id.ll_userinfo;
      LinearLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.vip_read;
      TextView vipRead = ViewBindings.findChildViewById(rootView, id);
      if (vipRead == null) {
        break missingId;
      }

      id = R.id.vip_reading_off;
      ImageView vipReadingOff = ViewBindings.findChildViewById(rootView, id);
      if (vipReadingOff == null) {
        break missingId;
      }

      id = R.id.vip_reading_on;
      ImageView vipReadingOn = ViewBindings.findChildViewById(rootView, id);
      if (vipReadingOn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityMineVipBinding((LinearLayout) rootView, ciVipUserImg, binding_headView,
          llLikeOnclick, llUserinfo, rcyList, tvPay, tvVipName, tvVipTime, vipRead, vipReadingOff,
          vipReadingOn);
    }
    // Reached only through a break, so id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
