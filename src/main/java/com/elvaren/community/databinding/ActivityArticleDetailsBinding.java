/*
 * Binds the views of the article details layout to typed fields, so callers reach them without
 * their own findViewById calls. Callers get an instance from one of the static inflate methods or
 * from bind on an already inflated view, and both paths end in bind. bind looks up each required
 * child by id, in the order the fields are declared, and builds the object only when all of them
 * are found. The first missing view stops the lookups and raises NullPointerException naming that
 * view's resource. Once built, the object holds only final references, so the set of views it
 * exposes never changes.
 */
package com.elvaren.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.elvaren.community.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityArticleDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to CoordinatorLayout
   * before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like each public view field below, this is assigned once in the constructor and is the same
   * view object that bind found in the hierarchy, so changes made through it show on screen.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircleImageView ciArticleUserImg;

  @NonNull
  public final CircleImageView ciUserImg;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final TextView edittext;

  @NonNull
  public final FrameLayout flFirLoading;

  @NonNull
  public final FrameLayout flNav;

  @NonNull
  public final FrameLayout flNavRight;

  /**
   * Typed as the GIF image view from the gif library, so the layout's view with this id must be
   * that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GifImageView givFirLoading;

  @NonNull
  public final ImageButton ibNavLeftBlack;

  @NonNull
  public final ImageButton ibNavRightBlack;

  @NonNull
  public final NestedScrollView itemDetailContainer;

  @NonNull
  public final ImageView ivArticleCollectOff;

  @NonNull
  public final ImageView ivArticleCollectOn;

  @NonNull
  public final ImageView ivArticleLike;

  @NonNull
  public final ImageView ivInputPrc;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivSetKeyboard;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llAboutCare;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llCollectOnclick;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentOnclick;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llLikeOnclick;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final LinearLayout llShareOnclick;

  @NonNull
  public final LinearLayout llStorage;

  @NonNull
  public final LinearLayout llToUser;

  @NonNull
  public final ImageView oneimg;

  @NonNull
  public final RecyclerView rcyList;

  @NonNull
  public final RecyclerView rcyList2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View topview;

  @NonNull
  public final TextView tvAddCare;

  @NonNull
  public final TextView tvArticleCollectNum;

  @NonNull
  public final TextView tvArticleCommentNum;

  @NonNull
  public final TextView tvArticleContent;

  @NonNull
  public final TextView tvArticleLikeNum;

  @NonNull
  public final TextView tvArticleTime;

  @NonNull
  public final TextView tvArticleUserName;

  @NonNull
  public final TextView tvArticleUserSign;

  @NonNull
  public final TextView tvCareBack;

  @NonNull
  public final TextView tvCareEachother;

  @NonNull
  public final TextView tvCared;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCountGifts;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSendGifts;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private, so instances come only from bind, which has already checked each argument. The
   * constructor itself does no checks and only stores the references.
   */
  private ActivityArticleDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CircleImageView ciArticleUserImg,
      @NonNull CircleImageView ciUserImg, @NonNull Toolbar detailToolbar,
      @NonNull TextView edittext, @NonNull FrameLayout flFirLoading, @NonNull FrameLayout flNav,
      @NonNull FrameLayout flNavRight, @NonNull GifImageView givFirLoading,
      @NonNull ImageButton ibNavLeftBlack, @NonNull ImageButton ibNavRightBlack,
      @NonNull NestedScrollView itemDetailContainer, @NonNull ImageView ivArticleCollectOff,
      @NonNull ImageView ivArticleCollectOn, @NonNull ImageView ivArticleLike,
      @NonNull ImageView ivInputPrc, @NonNull ImageView ivInputVoice,
      @NonNull ImageView ivSetKeyboard, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llAboutCare, @NonNull LinearLayout llAudio,
      @NonNull LinearLayout llCollectOnclick, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentOnclick, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llLikeOnclick, @NonNull LinearLayout llNothing,
      @NonNull LinearLayout llShareOnclick, @NonNull LinearLayout llStorage,
      @NonNull LinearLayout llToUser, @NonNull ImageView oneimg, @NonNull RecyclerView rcyList,
      @NonNull RecyclerView rcyList2, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View topview,
      @NonNull TextView tvAddCare, @NonNull TextView tvArticleCollectNum,
      @NonNull TextView tvArticleCommentNum, @NonNull TextView tvArticleContent,
      @NonNull TextView tvArticleLikeNum, @NonNull TextView tvArticleTime,
      @NonNull TextView tvArticleUserName, @NonNull TextView tvArticleUserSign,
      @NonNull TextView tvCareBack, @NonNull TextView tvCareEachother, @NonNull TextView tvCared,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCountGifts, @NonNull TextView tvRight,
      @NonNull TextView tvSendGifts, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvVoice) {
    // Each argument maps to the field of the same name. A view added to this class needs a field,
    // a parameter, an assignment here and a lookup in bind, all kept in step.
    this.rootView = rootView;
    this.appBar = appBar;
    this.ciArticleUserImg = ciArticleUserImg;
    this.ciUserImg = ciUserImg;
    this.detailToolbar = detailToolbar;
    this.edittext = edittext;
    this.flFirLoading = flFirLoading;
    this.flNav = flNav;
    this.flNavRight = flNavRight;
    this.givFirLoading = givFirLoading;
    this.ibNavLeftBlack = ibNavLeftBlack;
    this.ibNavRightBlack = ibNavRightBlack;
    this.itemDetailContainer = itemDetailContainer;
    this.ivArticleCollectOff = ivArticleCollectOff;
    this.ivArticleCollectOn = ivArticleCollectOn;
    this.ivArticleLike = ivArticleLike;
    this.ivInputPrc = ivInputPrc;
    this.ivInputVoice = ivInputVoice;
    this.ivSetKeyboard = ivSetKeyboard;
    this.linearLayout = linearLayout;
    this.llAboutCare = llAboutCare;
    this.llAudio = llAudio;
    this.llCollectOnclick = llCollectOnclick;
    this.llComment = llComment;
    this.llCommentOnclick = llCommentOnclick;
    this.llDetail = llDetail;
    this.llLikeOnclick = llLikeOnclick;
    this.llNothing = llNothing;
    this.llShareOnclick = llShareOnclick;
    this.llStorage = llStorage;
    this.llToUser = llToUser;
    this.oneimg = oneimg;
    this.rcyList = rcyList;
    this.rcyList2 = rcyList2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topview = topview;
    this.tvAddCare = tvAddCare;
    this.tvArticleCollectNum = tvArticleCollectNum;
    this.tvArticleCommentNum = tvArticleCommentNum;
    this.tvArticleContent = tvArticleContent;
    this.tvArticleLikeNum = tvArticleLikeNum;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleUserName = tvArticleUserName;
    this.tvArticleUserSign = tvArticleUserSign;
    this.tvCareBack = tvCareBack;
    this.tvCareEachother = tvCareEachother;
    this.tvCared = tvCared;
    this.tvCommentNum = tvCommentNum;
    this.tvCountGifts = tvCountGifts;
    this.tvRight = tvRight;
    this.tvSendGifts = tvSendGifts;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVoice = tvVoice;
  }

  /**
   * Returns the root that was passed to bind. On the inflate paths this is the freshly inflated
   * top view of the layout, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is attached
   * nowhere. The caller must place it, for example with setContentView(getRoot()), before it can
   * show.
   */
  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can derive layout params for the root, never to
   * attach. Attaching is done here by hand when attachToParent is true, and a null parent with
   * attachToParent true fails with NullPointerException at addView.
   */
  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is always the layout's own top
    // view rather than parent. Both bind's lookups and its CoordinatorLayout cast need that top
    // view.
    View root = inflater.inflate(R.layout.activity_article_details, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required view is missing, the root is already
      // inside parent when the exception is thrown.
      parent.addView(root);
    }
    // bind receives the top view itself, so the lookups cover the whole layout whether or not it
    // was attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, such as one set with setContentView. Each
   * required view is searched below rootView. The root is cast to CoordinatorLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  public static ActivityArticleDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so on a break it names
    // exactly the view that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out of it, skipping the
    // return and landing on the error path below. The locals declared inside go out of scope at
    // the break, so the error path can use only id and rootView.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById is generic, so the assignment to AppBarLayout carries a cast. A view
      // with this id but of another class makes bind throw ClassCastException here rather than
      // return null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        // The first failure wins and later ids are not checked, so a layout missing several views
        // reports only the earliest one in this order.
        break missingId;
      }

      id = R.id.ci_article_user_img;
      CircleImageView ciArticleUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ciArticleUserImg == null) {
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

      id = R.id.edittext;
      TextView edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.fl_fir_loading;
      FrameLayout flFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (flFirLoading == null) {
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

      id = R.id.giv_fir_loading;
      GifImageView givFirLoading = ViewBindings.findChildViewById(rootView, id);
      if (givFirLoading == null) {
        break missingId;
      }

      id = R.id.ib_nav_left_black;
      ImageButton ibNavLeftBlack = ViewBindings.findChildViewById(rootView, id);
      if (ibNavLeftBlack == null) {
        break missingId;
      }

      id = R.id.ib_nav_right_black;
      ImageButton ibNavRightBlack = ViewBindings.findChildViewById(rootView, id);
      if (ibNavRightBlack == null) {
        break missingId;
      }

      id = R.id.item_detail_container;
      NestedScrollView itemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailContainer == null) {
        break missingId;
      }

      id = R.id.iv_article_collect_off;
      ImageView ivArticleCollectOff = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCollectOff == null) {
        break missingId;
      }

      id = R.id.iv_article_collect_on;
      ImageView ivArticleCollectOn = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleCollectOn == null) {
        break missingId;
      }

      id = R.id.iv_article_like;
      ImageView ivArticleLike = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleLike == null) {
        break missingId;
      }

      id = R.id.iv_input_prc;
      ImageView ivInputPrc = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPrc == null) {
        break missingId;
      }

      id = R.id.iv_input_voice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
        break missingId;
      }

      id = R.id.iv_set_keyboard;
      ImageView ivSetKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSetKeyboard == null) {
        break missingId;
      }

      // This resource entry is camelCase, as are recyclerView and refreshLayout below, so those
      // field names match their entries unchanged.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_about_care;
      LinearLayout llAboutCare = ViewBindings.findChildViewById(rootView, id);
      if (llAboutCare == null) {
        break missingId;
      }

      // The resource entry ll_Audio has an upper-case letter, yet the field is still llAudio.
      // Renaming the id in the layout means changing this R.id reference as well.
      id = R.id.ll_Audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.ll_collect_onclick;
      LinearLayout llCollectOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llCollectOnclick == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_comment_onclick;
      LinearLayout llCommentOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llCommentOnclick == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_like_onclick;
      LinearLayout llLikeOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llLikeOnclick == null) {
        break missingId;
      }

      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.ll_share_onclick;
      LinearLayout llShareOnclick = ViewBindings.findChildViewById(rootView, id);
      if (llShareOnclick == null) {
        break missingId;
      }

      id = R.id.ll_storage;
      LinearLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.ll_to_user;
      LinearLayout llToUser = ViewBindings.findChildViewById(rootView, id);
      if (llToUser == null) {
        break missingId;
      }

      id = R.id.oneimg;
      ImageView oneimg = ViewBindings.findChildViewById(rootView, id);
      if (oneimg == null) {
        break missingId;
      }

      id = R.id.rcy_list;
      RecyclerView rcyList = ViewBindings.findChildViewById(rootView, id);
      if (rcyList == null) {
        break missingId;
      }

      id = R.id.rcy_list2;
      RecyclerView rcyList2 = ViewBindings.findChildViewById(rootView, id);
      if (rcyList2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Because topview is a plain View, this check only tests presence, and no cast can fail
      // here.
      id = R.id.topview;
      View topview = ViewBindings.findChildViewById(rootView, id);
      if (topview == null) {
        break missingId;
      }

      id = R.id.tv_add_care;
      TextView tvAddCare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCare == null) {
        break missingId;
      }

      id = R.id.tv_article_collect_num;
      TextView tvArticleCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_article_comment_num;
      TextView tvArticleCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_article_content;
      TextView tvArticleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleContent == null) {
        break missingId;
      }

      id = R.id.tv_article_like_num;
      TextView tvArticleLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_article_time;
      TextView tvArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTime == null) {
        break missingId;
      }

      id = R.id.tv_article_user_name;
      TextView tvArticleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleUserName == null) {
        break missingId;
      }

      id = R.id.tv_article_user_sign;
      TextView tvArticleUserSign = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleUserSign == null) {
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

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_count_gifts;
      TextView tvCountGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvCountGifts == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_send_gifts;
      TextView tvSendGifts = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGifts == null) {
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

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The cast of rootView is the last check,
      // and the new object receives all found views in constructor order.
      return new ActivityArticleDetailsBinding((CoordinatorLayout) rootView, appBar,
          ciArticleUserImg, ciUserImg, detailToolbar, edittext, flFirLoading, flNav, flNavRight,
          givFirLoading, ibNavLeftBlack, ibNavRightBlack, itemDetailContainer, ivArticleCollectOff,
          ivArticleCollectOn, ivArticleLike, ivInputPrc, ivInputVoice, ivSetKeyboard, linearLayout,
          llAboutCare, llAudio, llCollectOnclick, llComment, llCommentOnclick, llDetail,
          llLikeOnclick, llNothing, llShareOnclick, llStorage, llToUser, oneimg, rcyList, rcyList2,
          recyclerView, refreshLayout, topview, tvAddCare, tvArticleCollectNum,
          tvArticleCommentNum, tvArticleContent, tvArticleLikeNum, tvArticleTime, tvArticleUserName,
          tvArticleUserSign, tvCareBack, tvCareEachother, tvCared, tvCommentNum, tvCountGifts,
          tvRight, tvSendGifts, tvTitle, tvUserName, tvVoice);
    }
    // Turns the numeric id into its full resource name in the form package:type/entry. For
    // example, if the last lookup failed, the name is "com.elvaren.community:id/tv_voice". A
    // null rootView also ends up here, because every lookup on null returns null; getResources
    // then throws NullPointerException before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout that lacks fl_nav, the six lookups before it succeed, the seventh returns null,
    // and the message ends with id/fl_nav. The same exception type comes from a null rootView, so
    // the two causes differ only in message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
