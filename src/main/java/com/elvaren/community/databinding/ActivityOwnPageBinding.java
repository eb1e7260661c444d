/*
 * Binds the activity_own_page layout to typed, final references for its CoordinatorLayout root and
 * every required child, including a nested binding for the head_view child. Both inflate overloads
 * end in bind, which looks up each child id in a fixed order. It either hands all views to the
 * private constructor or throws on the first id it cannot find. Callers reach the tree through
 * getRoot() and the public fields, which are set once and never reassigned, so a binding stays
 * tied to the single view tree it was bound to.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elvaren.community.R;
import com.elvaren.community.widget.FlowLayout;
import com.elvaren.community.widget.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityOwnPageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), whose return type is the CoordinatorLayout itself
   * rather than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final FlowLayout flowLayout;

  /**
   * A nested binding rather than a View: children of head_view are reached through this object's
   * own fields, and its root through headView.getRoot().
   */
  @NonNull
  public final CommonNavigationBackWhiteViewBinding headView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llCare;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llLikes;

  @NonNull
  public final FrameLayout llOtherPage;

  @NonNull
  public final FrameLayout llOwnPage;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView tvAc;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvBeLike;

  @NonNull
  public final TextView tvCare;

  @NonNull
  public final TextView tvCareBack;

  @NonNull
  public final TextView tvCareEachother;

  @NonNull
  public final TextView tvCared;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCountArticle;

  @NonNull
  public final TextView tvCountCollect;

  @NonNull
  public final TextView tvCountLike;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvIntroTitle;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserRemark;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the sole caller; the arguments arrive in field order and are stored
   * without any checks, relying on bind having already rejected nulls.
   */
  private ActivityOwnPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CircleImageView ciUserImg, @NonNull Toolbar detailToolbar,
      @NonNull FlowLayout flowLayout, @NonNull CommonNavigationBackWhiteViewBinding headView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llCare, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llLikes, @NonNull FrameLayout llOtherPage,
      @NonNull FrameLayout llOwnPage, @NonNull RecyclerView rcyList,
      @NonNull SlidingTabLayout tablayout, @NonNull TextView tvAc, @NonNull TextView tvAddCare,
      @NonNull TextView tvBeLike, @NonNull TextView tvCare, @NonNull TextView tvCareBack,
      @NonNull TextView tvCareEachother, @NonNull TextView tvCared, @NonNull TextView tvChat,
      @NonNull TextView tvCountArticle, @NonNull TextView tvCountCollect,
      @NonNull TextView tvCountLike, @NonNull TextView tvEditInfo, @NonNull TextView tvFans,
      @NonNull TextView tvIntro, @NonNull TextView tvIntroTitle, @NonNull TextView tvMineName,
      @NonNull TextView tvSign, @NonNull TextView tvUserName, @NonNull TextView tvUserRemark,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ciUserImg = ciUserImg;
    this.detailToolbar = detailToolbar;
    this.flowLayout = flowLayout;
    this.headView = headView;
    this.ivBackground = ivBackground;
    this.llCare = llCare;
    this.llFans = llFans;
    this.llLikes = llLikes;
    this.llOtherPage = llOtherPage;
    this.llOwnPage = llOwnPage;
    this.rcyList = rcyList;
    this.tablayout = tablayout;
    this.tvAc = tvAc;
    this.tvAddCare = tvAddCare;
    this.tvBeLike = tvBeLike;
    this.tvCare = tvCare;
    this.tvCareBack = tvCareBack;
    this.tvCareEachother = tvCareEachother;
    this.tvCared = tvCared;
    this.tvChat = tvChat;
    this.tvCountArticle = tvCountArticle;
    this.tvCountCollect = tvCountCollect;
    this.tvCountLike = tvCountLike;
    this.tvEditInfo = tvEditInfo;
    this.tvFans = tvFans;
    this.tvIntro = tvIntro;
    this.tvIntroTitle = tvIntroTitle;
    this.tvMineName = tvMineName;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
    this.tvUserRemark = tvUserRemark;
    this.viewPager = viewPager;
  }

  /**
   * Lets callers pass this straight to setContentView, or anywhere a CoordinatorLayout is needed,
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater cannot build LayoutParams
   * for the root from its layout attributes, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityOwnPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when a parent is given: the parent is used only to
    // generate LayoutParams for the root, and attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_own_page, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already be attached, so if a required id is absent the
    // exception propagates with the root still inside parent.
    return bind(root);
  }

  /**
   * Works on any view, not just one from inflate, but rootView must be a CoordinatorLayout holding
   * every id listed below. A different root type fails with ClassCastException at the final cast,
   * after all lookups have passed.
   */
  @NonNull
  public static ActivityOwnPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view.
    // The only exit from this block other than a break is the return at its end, so reaching the
    // code after it always means a failure.
    missingId: {
      // Lookup order matters only for reporting: with several ids absent, the earliest one in this
      // sequence is the one named in the exception.
      id = R.id.app_bar;
      // The lookup yields null when no view with this id exists, which the check below turns into
      // a break. A view that exists but has another class fails with ClassCastException on this
      // assignment instead.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ci_user_img;
      CircleImageView ciUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciUserImg == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the remaining
      // lookups, so anything it throws propagates before the later ids here are checked.
      CommonNavigationBackWhiteViewBinding binding_headView = CommonNavigationBackWhiteViewBinding.bind(headView);

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_care;
      LinearLayout llCare = ViewBindings.findChildViewById(rootView, id);
      if (llCare == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_likes;
      LinearLayout llLikes = ViewBindings.findChildViewById(rootView, id);
      if (llLikes == null) {
        break missingId;
      }

      id = R.id.ll_other_page;
      FrameLayout llOtherPage = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPage == null) {
        break missingId;
      }

      id = R.id.ll_own_page;
      FrameLayout llOwnPage = ViewBindings.findChildViewById(rootView, id);
      if (llOwnPage == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_ac;
      TextView tvAc = ViewBindings.findChildViewById(rootView, id);
      if (tvAc == null) {
        break missingId;
      }

      id = R.id.tv_add_care;
      TextView tvAddCare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCare == null) {
        break missingId;
      }

      id = R.id.tv_be_like;
      TextView tvBeLike = ViewBindings.findChildViewById(rootView, id);
      if (tvBeLike == null) {
        break missingId;
      }

      id = R.id.tv_care;
      TextView tvCare = ViewBindings.findChildViewById(rootView, id);
      if (tvCare == null) {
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

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_count_article;
      TextView tvCountArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountArticle == null) {
        break missingId;
      }

      id = R.id.tv_count_collect;
      TextView tvCountCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCollect == null) {
        break missingId;
      }

      id = R.id.tv_count_like;
      TextView tvCountLike = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLike == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_intro_title;
      TextView tvIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_remark;
      TextView tvUserRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRemark == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only here is rootView cast to CoordinatorLayout; binding_headView is passed instead of the
      // raw head_view View, matching the headView field type.
      return new ActivityOwnPageBinding((CoordinatorLayout) rootView, appBar, ciUserImg,
          detailToolbar, flowLayout, binding_headView, ivBackground, llCare, llFans, llLikes,
          llOtherPage, llOwnPage, rcyList, tablayout, tvAc, tvAddCare, tvBeLike, tvCare,
          tvCareBack, tvCareEachother, tvCared, tvChat, tvCountArticle, tvCountCollect, tvCountLike,
          tvEditInfo, tvFans, tvIntro, tvIntroTitle, tvMineName, tvSign, tvUserName, tvUserRemark,
          viewPager);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.elvaren.community:id/app_bar when the app bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is this fixed prefix joined to the resource name, and this path never returns
    // normally, so callers of bind never see null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
