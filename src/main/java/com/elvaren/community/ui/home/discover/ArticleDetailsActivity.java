/*
 * Shows one community post, fetched by the "articleId" passed in the intent extras, together with
 * its author, its text with tappable topic labels, its images, the users who sent gifts,
 * follow/like/collect controls and a paged comment list. initData starts getArticleDetial, and its
 * success path fills the views through setArticleDetial and then reloads page one of the comments.
 * Load-more appends later pages, and both a login change and a successfully posted comment repeat
 * the whole refresh. Like and collect update articleBean and the views before calling the server
 * and roll back on a failed reply, while follow changes its buttons only after success. Comments
 * can be text, an uploaded picture, or a voice clip recorded by holding tvVoice; the recorder
 * stores the clip's file path in App, where the upload reads it.
 */
package com.elvaren.community.ui.home.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.ArticleSendGiftsHeadsAdapter;
import com.elvaren.community.adapter.CommentListAdapter;
import com.elvaren.community.adapter.ImageAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.C;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.comment.CommentBean;
import com.elvaren.community.bean.comment.SendCommentBean;
import com.elvaren.community.bean.topic.TopicFlagBean;
import com.elvaren.community.databinding.ActivityArticleDetailsBinding;
import com.elvaren.community.manager.ArticleManager;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.manager.FullyGridLayoutManager;
import com.elvaren.community.manager.LoginManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.topic.TopicArticleListActivity;
import com.elvaren.community.ui.xpop.ArticleMoreDialog;
import com.elvaren.community.ui.xpop.ArticleShareBottomPopView;
import com.elvaren.community.ui.xpop.CollectFinishDialog;
import com.elvaren.community.ui.xpop.CommentEditBottomPopView;
import com.elvaren.community.ui.xpop.RecordingPopupView;
import com.elvaren.community.ui.xpop.ReportBottomPopView;
import com.elvaren.community.ui.xpop.SendGiftsBottomPopView;
import com.elvaren.community.ui.xpop.ShieldBottomPopView;
import com.elvaren.community.utils.DensityUtils;
import com.elvaren.community.utils.MThreadTool;
import com.elvaren.community.utils.MediaManager;
import com.elvaren.community.utils.NumberFormatTool;
import com.zlw.main.recorderlib.RecordManager;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.bubble.Auto;
import com.elvaren.community.widget.bubble.BubbleDialog;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Activity behind the post detail screen; vb is the view binding supplied by BaseActivity, and
 * this class is the click listener for every toolbar and input view registered in initListener.
 */
public class ArticleDetailsActivity extends BaseActivity<ActivityArticleDetailsBinding> implements View.OnClickListener {
    /**
     * Stays null until the first successful detail reply. setArticleDetial and the like, collect,
     * follow, share, gift, report and user-page handlers all dereference it, so they only work
     * after that reply.
     */
    private ArticleBean articleBean;
    /**
     * All three are false until the background check started in initView finishes. A tap that
     * arrives before then goes through the runtime request path, which sets the flag again on
     * grant.
     */
    boolean hasStorage, hasShoot, hasAudio;

    private String articleId;
    private List<CommentBean> commentBeans = new ArrayList<>();
    private CommentListAdapter adapter;
    /**
     * Holds the picture comment from getComment until uploadFile's reply, where its media path is
     * read for the upload and its text is posted with the image URL.
     */
    private SendCommentBean bean;
    /**
     * URLs returned by the last picture or voice upload, each passed as linkUrl to addComment.
     */
    private String imgUrl, voiceUrl;
    RecordManager recordManager;
    CommentEditBottomPopView textBottomPopup;
    RecordingPopupView loadingPopup;
    /**
     * Limits one press-to-speak recording to two minutes; it is cancelled on release, replaced on
     * a new press and cancelled in onDestroy.
     */
    private CountDownTimer recordTimer;

    private ArticleSendGiftsHeadsAdapter headsAdapter;

    /**
     * One-based comment page. getArticleDetial resets it to 1 and load-more increments it before
     * requesting, and getCommentListData uses it to decide between replacing and appending.
     */
    private int curPage = 1;

    /**
     * Measured once, on the first scrollByDistance call; 0 means not measured yet.
     */
    private int nestedScrollViewTop;//NestedScrollView距离顶部的距离

    private InputMethodManager mManager;
    /**
     * Keeps the most recent more-options bubble created by popArticleMore.
     */
    private BubbleDialog mCurrentDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets up the shared recorder to write MP3 files into the "audio/" folder under
        // C.filePath; start and stop are driven by PressToSpeakListener.
        recordManager = RecordManager.getInstance();
        recordManager.init(App.getInstance(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(C.filePath + "audio/");
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // The finished clip's path goes into App rather than a field here, and both play
                // and uploadFile("3") read it from there.
                App.getInstance().audioPath = result.getAbsolutePath();
            }
        });
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }

        // The permission checks run on a shared executor thread, so the flags are written off the
        // main thread and read later from click handlers on the main thread.
        MThreadTool.executorService.execute(() -> {
            hasStorage = AndPermission.hasPermissions(ArticleDetailsActivity.this, Permission.Group.STORAGE);
            hasShoot = AndPermission.hasPermissions(ArticleDetailsActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            hasAudio = AndPermission.hasPermissions(ArticleDetailsActivity.this, Manifest.permission.RECORD_AUDIO);
        });
        vb.tvTitle.setText("帖子详情");
        vb.detailToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Paired with removeLoginChangeListener in onDestroy; while registered, each login change
        // may trigger a fresh detail request.
        LoginManager.getInstance().addLoginChangeListener(loginChangeListener);
        // headsAdapter and adapter must exist before setArticleDetial and getCommentListData run,
        // since both call notifyData on them.
        initAdapter();
        setToolBarHeight();
        initHeadsAdapter();
    }

    /**
     * Refetches the post only when the change leaves the user logged in, so follow state, like and
     * collect flags and the author-only controls match the new account; a logout leaves the screen
     * as it is.
     */
    LoginManager.LoginChangeListener loginChangeListener = new LoginManager.LoginChangeListener() {
        @Override
        public void change() {
            if (App.getInstance().isLogin) {
                getArticleDetial();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without the removal the LoginManager singleton would keep this listener and could start
        // requests for a destroyed screen.
        LoginManager.getInstance().removeLoginChangeListener(loginChangeListener);
        // Cancelling stops a pending onFinish from calling recordManager.stop after the screen is
        // gone.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    @Override
    protected void initData() {
        // The id arrives as a Serializable extra cast to String; the topic-text tap listener in
        // setArticleDetial opens this activity the same way. getExtras returns null when the
        // intent has no extras, so the extra is required.
        articleId = (String) getIntent().getExtras().getSerializable("articleId");
        getArticleDetial();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        // Each of these views is routed to onClick below, which switches on the view id.
        vb.ibNavLeftBlack.setOnClickListener(this);
        vb.flNavRight.setOnClickListener(this);
        vb.llComment.setOnClickListener(this);
        vb.tvSendGifts.setOnClickListener(this);
        vb.ivInputVoice.setOnClickListener(this);
        vb.ivInputPrc.setOnClickListener(this);
        vb.ivSetKeyboard.setOnClickListener(this);
        vb.llCommentOnclick.setOnClickListener(this);
        vb.llShareOnclick.setOnClickListener(this);
        vb.llToUser.setOnClickListener(this);
        vb.ciUserImg.setOnClickListener(this);
        // The voice button records only while held, so it needs raw touch events instead of a
        // click.
        vb.tvVoice.setOnTouchListener(new PressToSpeakListener());

        vb.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        // Swaps the toolbar content once the app bar has collapsed more than 40% of its scroll
        // range. With a range of 500 px, an offset of -250 gives 0.5, so the avatar and name show
        // and the title hides; an offset of -150 gives 0.3, so the title returns.
        vb.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 折叠的最大高度
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                if ((Math.abs(verticalOffset * 1.0f) / totalScrollRange) > 0.4) {
                    vb.ciUserImg.setVisibility(View.VISIBLE);
                    vb.tvUserName.setVisibility(View.VISIBLE);
                    vb.tvTitle.setVisibility(View.GONE);
                } else {
                    vb.tvTitle.setVisibility(View.VISIBLE);
                    vb.ciUserImg.setVisibility(View.GONE);
                    vb.tvUserName.setVisibility(View.GONE);
                }
            }
        });

        // Pull-to-refresh is off; the layout is only used for the load-more footer.
        vb.refreshLayout.setEnableRefresh(false);
        vb.refreshLayout.setRefreshFooter(new HTRefreshFooter(this));
        vb.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so the second pull asks for page
                // 2. finishLoadMore(2000) closes the footer after two seconds whatever the reply
                // does.
                curPage++;
                getCommentListData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Gifts, picture, comment and voice actions check login first and open the login flow
        // instead when logged out.
        switch (v.getId()) {
            case R.id.ib_nav_left_black:
                onBackPressed();
                break;
            case R.id.ci_user_img:
            case R.id.ll_to_user:
                toUser();
                break;
            case R.id.fl_nav_right:
                popArticleMore();
                break;
            case R.id.ll_comment_onclick://打开输入框并让列表滑动到评论区
                // location[1] receives the comment header's y on screen, which scrollByDistance
                // turns into a scroll amount.
                int[] location = new int[2];
                vb.tvCommentNum.getLocationOnScreen(location); // 获取评论数标题的位置信息

                // 将 NestedScrollView 滚动到评论区
                scrollByDistance(location[1]);
                // popCommentEdit checks login itself, so this branch scrolls even when logged out
                // and only the editor is skipped.
                popCommentEdit();
                break;
            case R.id.ll_share_onclick:
                popShare();
                break;
            case R.id.tv_send_gifts:
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                popSendGifts();
                break;
            // Switches the bottom input from voice mode back to text: the edit box and voice
            // toggle reappear, the hold-to-talk button and keyboard toggle hide.
            case R.id.iv_set_keyboard:
                showKeyboard();
                vb.edittext.setVisibility(View.VISIBLE);
                vb.tvVoice.setVisibility(View.GONE);
                vb.ivInputVoice.setVisibility(View.VISIBLE);
                vb.ivSetKeyboard.setVisibility(View.GONE);
                break;
            case R.id.iv_input_prc:
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                // The picture button needs storage access first; once it is granted it opens the
                // same comment editor as the comment button.
                permissionStorage();
                break;
            case R.id.ll_comment:
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                popCommentEdit();
                break;
            case R.id.iv_input_voice:
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                permissionAudio();
                break;
        }
    }

    /**
     * Enters voice input mode directly when recording permission is already known; otherwise asks
     * for it, and only a grant switches to voice mode.
     */
    private void permissionAudio() {
        if (hasAudio) {
            showAudio();
        } else {
            // llAudio stays visible while the system dialog is open and is hidden on both grant
            // and denial.
            vb.llAudio.setVisibility(View.VISIBLE);
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .onGranted(permissions -> {
                        // Audio permission is allowed.
                        hasAudio = true;
                        showAudio();
                        vb.llAudio.setVisibility(View.GONE);
                    })
                    .onDenied(permissions -> {
                        // Audio permission is not allowed.
                        vb.llAudio.setVisibility(View.GONE);
                    })
                    .start();
        }
    }

    /**
     * Only records a camera-plus-microphone grant in hasShoot; nothing is opened afterward.
     */
    public void permissionShoot() {
        if (!hasShoot) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .onGranted(permissions -> {
                        // CameraPermission are allowed.
                        hasShoot = true;
                    })
                    .onDenied(permissions -> {
                    })
                    .start();
        }
    }

    /**
     * Same request pattern as permissionAudio, but a grant leads to the comment editor, with
     * llStorage shown only while the request is pending.
     */
    public void permissionStorage() {
        if (hasStorage) {
            popCommentEdit();
        } else {
            vb.llStorage.setVisibility(View.VISIBLE);
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        // Storage permission are allowed.
                        hasStorage = true;
                        popCommentEdit();
                        vb.llStorage.setVisibility(View.GONE);
                    })
                    .onDenied(permissions -> {
                        // Storage permission are not allowed.
                        vb.llStorage.setVisibility(View.GONE);
                    })
                    .start();
        }
    }


    /**
     * Opens the author's page with the post's userId; used by both the toolbar avatar and the
     * author row.
     */
    private void toUser() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", articleBean.getUserId());
        JumpItent.jump(this, OwnPageActivity.class, bundle);
    }


    /**
     * Lays the status bar over detailToolbar with dark icons and a white navigation bar with dark
     * icons.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(vb.detailToolbar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Starts the comment list with no data; rows arrive through adapter.notifyData in
     * getCommentListData.
     */
    protected void initAdapter() {
        adapter = new CommentListAdapter(null, this, "1");
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this));
        vb.rcyList.setAdapter(adapter);
        vb.rcyList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Horizontal strip of gift-sender avatars, filled by setArticleDetial from getGiftUserList.
     */
    protected void initHeadsAdapter() {
        headsAdapter = new ArticleSendGiftsHeadsAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        vb.rcyList2.setLayoutManager(layoutManager);
        vb.rcyList2.setAdapter(headsAdapter);
    }


    /**
     * Reads the platform's status bar height resource, returning 0 when the resource id is not
     * found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);

        }
        return result;
    }

    public void setToolBarHeight() {
        // Converts 50 dp to pixels, rounding to nearest with +0.5: at density 2.75 that is 137.5 +
        // 0.5 = 138 px. The top view then gets that height plus the status bar height.
        int height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight() + height);
        vb.topview.setLayoutParams(layoutParams);
    }

    /**
     * Fetches the post by articleId. The request is bound to this activity's lifecycle and its
     * reply is handled on the main thread, where all view updates happen.
     */
    public void getArticleDetial() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", articleId);
        apiService.getArticleDetial(paramMap)
                .compose(this.<BasicResponse<ArticleBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<ArticleBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<ArticleBean> response) {
                        // The reply counts as usable when it is a success and carries either data
                        // or rows; anything else shows the server message.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            vb.flFirLoading.setVisibility(View.GONE);
                            articleBean = response.getData();
                            setArticleDetial();
                            // Resetting the page first makes the following comment request replace
                            // the list instead of appending to it.
                            curPage = 1;
                            getCommentListData();
                            // Passes the fresh bean to ArticleManager's listeners so other screens
                            // can update their copy of this post.
                            ArticleManager.getInstance().sendChange(articleBean);
                            vb.tvCommentNum.setText("全部评论（ " + NumberFormatTool.NumberFormat(articleBean.getCommentNum(), "PY") + " ）");
                            vb.tvArticleCommentNum.setText(NumberFormatTool.NumberFormat(articleBean.getCommentNum(), "PY"));
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs after every successful detail fetch, so every listener set here replaces the one from
     * the previous run instead of adding a second one.
     */
    public void setArticleDetial() {
        // Gifts, follow controls and the more button are made visible for guests and for logged-in
        // users viewing someone else's post; a logged-in author viewing their own post leaves them
        // as the layout defines them.
        if (!App.getInstance().isLogin || (App.getInstance().token != null && !articleBean.getUserId().equals(App.getInstance().token.getId()))) {
            vb.tvSendGifts.setVisibility(View.VISIBLE);
            vb.llAboutCare.setVisibility(View.VISIBLE);
            vb.flNavRight.setVisibility(View.VISIBLE);
        }

        // A count of 0 shows the zero-gift text; a count of 5 shows 5 followed by the
        // already-gifted text.
        vb.tvCountGifts.setText(articleBean.getCountGiftUser() == 0 ? "0人打赏" : articleBean.getCountGiftUser() + "人已打赏");
        headsAdapter.notifyData(articleBean.getGiftUserList());

        Glide.with(this)
                .load(articleBean.getProfilePhoto())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciArticleUserImg);
        Glide.with(this)
                .load(articleBean.getProfilePhoto())
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciUserImg);
        vb.tvArticleUserSign.setText(articleBean.getPersonalSignature());
        vb.tvUserName.setText(articleBean.getUsername());
        vb.tvArticleUserName.setText(articleBean.getUsername());
        vb.tvArticleTime.setText(articleBean.getCreateTime());
        vb.tvArticleContent.setText(articleBean.getDetails());
        // All four follow buttons are hidden first so exactly one can be shown by the switch on
        // getIsFollow below.
        vb.tvAddCare.setVisibility(View.GONE);
        vb.tvCared.setVisibility(View.GONE);
        vb.tvCareEachother.setVisibility(View.GONE);
        vb.tvCareBack.setVisibility(View.GONE);
        // The add and follow-back buttons send "0", while the followed and mutual buttons send
        // "1"; careUser then moves the view to the next state.
        vb.tvAddCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(articleBean.getUserId(), "0");
            }
        });
        vb.tvCared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(articleBean.getUserId(), "1");
            }
        });
        vb.tvCareEachother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(articleBean.getUserId(), "1");
            }
        });
        vb.tvCareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser(articleBean.getUserId(), "0");
            }
        });
        // Value 1 shows tvCared, 2 shows tvCareBack, 3 shows tvCareEachother, and 0 or any other
        // value shows tvAddCare.
        switch (articleBean.getIsFollow()) {
            case 1:
                vb.tvCared.setVisibility(View.VISIBLE);
                break;
            case 2:
                vb.tvCareBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                vb.tvCareEachother.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                vb.tvAddCare.setVisibility(View.VISIBLE);
                break;
        }
        vb.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
        // getLike returns an object, so a null value is set to false here; the unboxing in the
        // next check and in the click handler would otherwise throw.
        if (articleBean.getLike() == null) {
            articleBean.setLike(false);
        }
        if (articleBean.getLike()) {
            vb.ivArticleLike.setImageResource(R.mipmap.article_like_on);
        } else {
            vb.ivArticleLike.setImageResource(R.mipmap.article_like_off);
        }
        // Updates the icon, flag and count before the request, so the tap feels instant;
        // articleAddLike and articleDeleteLike undo the change when the server rejects it.
        vb.llLikeOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                // Example: liked with 12 likes becomes unliked with 11 and calls
                // articleDeleteLike; if that call fails, its handler restores the icon, the flag
                // and the count of 12.
                if (articleBean.getLike()) {
                    vb.ivArticleLike.setImageResource(R.mipmap.article_like_off);
                    articleBean.setLike(!articleBean.getLike());
                    articleBean.setBelikeNum(articleBean.getBelikeNum() - 1);
                    vb.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                    articleDeleteLike();
                } else {
                    vb.ivArticleLike.setImageResource(R.mipmap.article_like_on);
                    articleBean.setLike(!articleBean.getLike());
                    articleBean.setBelikeNum(articleBean.getBelikeNum() + 1);
                    vb.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                    articleAddLike();
                }
            }
        });
        vb.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
        // Same null normalisation as for the like flag, needed for the same unboxing.
        if (articleBean.getFavorite() == null) {
            articleBean.setFavorite(false);
        }
        if (articleBean.getFavorite()) {
            vb.ivArticleCollectOff.setVisibility(View.GONE);
            vb.ivArticleCollectOn.setVisibility(View.VISIBLE);
        } else {
            vb.ivArticleCollectOff.setVisibility(View.VISIBLE);
            vb.ivArticleCollectOn.setVisibility(View.GONE);
        }
        // Mirrors the like toggle: optimistic update first, then articleAddCollect or
        // articleDeleteCollect, which roll back on failure.
        vb.llCollectOnclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                if (articleBean.getFavorite()) {
                    vb.ivArticleCollectOff.setVisibility(View.VISIBLE);
                    vb.ivArticleCollectOn.setVisibility(View.GONE);
                    articleBean.setFavorite(!articleBean.getFavorite());
                    articleBean.setBecollectNum(articleBean.getBecollectNum() - 1);
                    vb.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                    articleDeleteCollect();
                } else {
                    vb.ivArticleCollectOff.setVisibility(View.GONE);
                    vb.ivArticleCollectOn.setVisibility(View.VISIBLE);
                    articleBean.setFavorite(!articleBean.getFavorite());
                    articleBean.setBecollectNum(articleBean.getBecollectNum() + 1);
                    vb.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                    articleAddCollect();
                }
            }
        });
        // Topic labels carry start and end offsets into getDetails, so the spans index the same
        // string that was set as plain text above. SpannableStringBuilder.setSpan throws if an end
        // offset is past the text length.
        if (articleBean.getLabelList() != null && articleBean.getLabelList().size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(articleBean.getDetails());
            for (TopicFlagBean topic : articleBean.getLabelList()) {
                // Tapping a label opens the topic list for that label's name.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("labelName", topic.getLabelName());
                        JumpItent.jump(ArticleDetailsActivity.this, TopicArticleListActivity.class, bundle);
                    }
                };
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is later inserted at
                // either edge of the label.
                builder.setSpan(clickableSpan, topic.getStart(), topic.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //使用自定义的span来更新UI样式
                builder.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2778FF"));
                        ds.setUnderlineText(false);
                    }
                }, topic.getStart(), topic.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                vb.tvArticleContent.setText(builder);
            }
            // Without a movement method the ClickableSpans receive no taps. The custom one also
            // reports taps on plain text, which open this same screen again for the same article
            // id.
            CustomLinkMovementMethod customLinkMovementMethod = new CustomLinkMovementMethod();
            customLinkMovementMethod.setOnTextClickListener(new CustomLinkMovementMethod.TextClickedListener() {
                @Override
                public void onTextClicked() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("articleId", articleBean.getId());
                    JumpItent.jump(ArticleDetailsActivity.this, ArticleDetailsActivity.class, bundle);
                }
            });
            vb.tvArticleContent.setMovementMethod(customLinkMovementMethod);
        }
        // getImgUrlList must not be null here, since size is read directly. Zero images hide both
        // views, exactly one uses the large single image, and two or more use the three-column
        // grid.
        switch (articleBean.getImgUrlList().size()) {
            case 0:
                vb.oneimg.setVisibility(View.GONE);
                vb.recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                vb.oneimg.setVisibility(View.VISIBLE);
                vb.recyclerView.setVisibility(View.GONE);
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metric = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metric);
                ViewGroup.LayoutParams lp = vb.oneimg.getLayoutParams();
                // The single image spans the screen minus 10 dp on each side, and its height keeps
                // a 348.33 by 198.33 ratio. On a 1080 px screen at density 3, width = 1080 - 60 =
                // 1020 and height = (int) (1020 / 348.33 * 198.33) = 580.
                int imgWidth = metric.widthPixels - DensityUtils.dp2px(this, 10) * 2;
                lp.width = imgWidth;
                lp.height = (int) (imgWidth / 348.33f * 198.33);
                vb.oneimg.setLayoutParams(lp);
                // Center-crops into the computed box with 10 dp rounded corners and falls back to
                // the placeholder when loading fails.
                Glide.with(vb.oneimg)
                        .load(articleBean.getImgUrlList().get(0))
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(10))))
                        .error(R.mipmap.pic_placeholder)
                        .into(vb.oneimg);
                vb.oneimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the full-screen viewer at index 0 of the post's image list, using
                        // vb.oneimg as the source view for the transition.
                        new XPopup.Builder(ArticleDetailsActivity.this)
                                .isTouchThrough(true)
                                .asImageViewer(vb.oneimg, 0, articleBean.getImgUrlList(), false, true, -1, -1, ConvertUtils.dp2px(10), true, Color.rgb(0, 0, 0), null, new SmartGlideImageLoader(true, R.mipmap.pic_placeholder), null)
                                .show();
                    }
                });
                break;
            default:
                vb.oneimg.setVisibility(View.GONE);
                vb.recyclerView.setVisibility(View.VISIBLE);
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                vb.recyclerView.setLayoutManager(fullyGridLayoutManager);
                // Turning off change animations stops the grid from cross-fading items when they
                // are updated.
                RecyclerView.ItemAnimator itemAnimator = vb.recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                // setArticleDetial can run many times on the same view, and this check keeps the
                // spacing decoration from being added once per refresh.
                if (vb.recyclerView.getItemDecorationCount() == 0) {
                    vb.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 8), false));
                }
                // The adapter gets its own copy of the URL list, so later changes to articleBean's
                // list do not reach it.
                vb.recyclerView.setAdapter(new ImageAdapter(this, new ArrayList<>(articleBean.getImgUrlList()), true));
                break;
        }
    }

    /**
     * Scrolls the detail container so a point at screen y moves toward the container's top edge.
     * With the comment header at y = 1400 and the container's top at 200, the distance is 1200 px.
     */
    public void scrollByDistance(int y) {
        if (nestedScrollViewTop == 0) {
            // 获取 NestedScrollView 距离顶部的距离
            int[] location = new int[2];
            vb.itemDetailContainer.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int distance = y - nestedScrollViewTop;
        vb.itemDetailContainer.fling(distance);
        vb.itemDetailContainer.smoothScrollBy(0, distance);
    }


    /**
     * Plays the most recently recorded clip from the path stored in App by the recorder's result
     * listener.
     */
    public void play() {
        MediaManager.playSound(App.getInstance().audioPath, null);
    }

    /**
     * Press-and-hold recording for tvVoice: press opens the recording popup and starts the
     * recorder, release or cancel stops it, and the timer stops it after two minutes if the finger
     * stays down.
     */
    class PressToSpeakListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        v.setPressed(true);
                        Log.e("PressToSpeakListener", "ACTION_DOWN");
                        // The popup cannot be closed by back or an outside tap, so recording ends
                        // only through ACTION_UP, ACTION_CANCEL or the timer below.
                        loadingPopup = new RecordingPopupView(ArticleDetailsActivity.this, ArticleDetailsActivity.this, 2);
                        new XPopup.Builder(ArticleDetailsActivity.this)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .isLightNavigationBar(true)
                                .asCustom(loadingPopup)
                                .show();
                        loadingPopup.setStyle(RecordingPopupView.Style.Recording);
                        // A new press cancels any timer left from an earlier one, so only one
                        // two-minute limit is active at a time.
                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }
                        // 120000 ms is the two-minute limit; the ticks every 1000 ms do nothing,
                        // and only onFinish matters.
                        recordTimer = new CountDownTimer(120000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                v.setPressed(false);
                                recordManager.stop();
                            }
                        }.start();
                        // recordManager.start runs on its own thread, so the touch callback
                        // returns right away.
                        Thread recordThread = new Thread() {
                            @Override
                            public void run() {
                                recordManager.start();
                            }
                        };
                        recordThread.start();
                    } catch (Exception e) {
                        v.setPressed(false);
                    }
                    // Consuming ACTION_DOWN is required for this view to receive the ACTION_UP or
                    // ACTION_CANCEL that ends the recording.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // loadingPopup was created by the matching ACTION_DOWN. Setting the Finish
                    // style hands the popup over to its end-of-recording state.
                    Log.e("PressToSpeakListener", "ACTION_UP");
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    loadingPopup.setStyle(RecordingPopupView.Style.Finish);
                    v.setPressed(false);
                    recordManager.stop();
                    return true;
                // Moves and other actions are not consumed.
                default:
                    return false;
            }
        }
    }

    /**
     * Enters voice mode: hides the keyboard and the edit box, shows the hold-to-talk button and
     * the keyboard toggle, the reverse of the iv_set_keyboard branch.
     */
    private void showAudio() {
        hideKeyboard();
        vb.edittext.setVisibility(View.GONE);
        vb.tvVoice.setVisibility(View.VISIBLE);
        vb.ivInputVoice.setVisibility(View.GONE);
        vb.ivSetKeyboard.setVisibility(View.VISIBLE);
    }


    /**
     * Requests 20 comments for curPage, so page 3 covers comments 41 to 60. Page 1 replaces the
     * list and later pages append to it.
     */
    public void getCommentListData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("articleId", articleId);
        paramMap.put("pageNum", curPage);
        paramMap.put("pageSize", 20);
        apiService.getCommentListData(paramMap)
                .compose(this.<BasicResponse<CommentBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<CommentBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<CommentBean> response) {
                        // response.getRows() is added directly, so a success reply holding only
                        // data would pass this check and then call addAll with no rows list.
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            if (curPage == 1) {
                                commentBeans.clear();
                                commentBeans.addAll(response.getRows());
                            } else {
                                commentBeans.addAll(response.getRows());
                            }
                            // The empty view is driven by the total collected list, not by the
                            // size of the last page.
                            if (commentBeans.size() > 0) {
                                vb.llNothing.setVisibility(View.GONE);
                            } else {
                                vb.llNothing.setVisibility(View.VISIBLE);
                            }
                            // The adapter receives the whole accumulated list each time, along
                            // with the article id.
                            adapter.notifyData(commentBeans, articleId);
                        } else {
                            showSnake(response.getMsg());
                        }
                    }

                });
    }

    /**
     * Builds a multipart body with one "files" part: "3" sends the recorded MP3 from App's audio
     * path, "1" sends the picture from bean's media path. The reply's URL then becomes the linkUrl
     * of a new comment.
     */
    public void uploadFile(final String fileType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (fileType.equals("3")) {
            File file = new File(App.getInstance().audioPath);
            //使用okhttp来完成文件上传，即复杂表单的方式
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", "audioRecord" + ".mp3", body);
        }
        if (fileType.equals("1")) {
            File file = new File(bean.getMedia().getAvailablePath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", "picture" + "files.jpg", requestFile);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("fileType", fileType);
        apiService.uploadFiles(parts)
                .compose(this.<BasicResponse<FilesBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<FilesBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<FilesBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            if (fileType.equals("1")) {
                                imgUrl = response.getData().getUrls();
                                // A picture comment posts its text with commentType 2, or an empty
                                // string when the text is empty.
                                addComment(!bean.getText().isEmpty() ? bean.getText() : "", 2, imgUrl);
                            }
                            if (fileType.equals("3")) {
                                voiceUrl = response.getData().getUrls();
                                // A voice comment has no text and is posted with commentType 3,
                                // which makes addComment attach App's audioTime.
                                addComment("", 3, voiceUrl);
                            }
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Posts a comment on this post, addressed to the post's author. nodeLv "1" and commentId 1 are
     * fixed for every comment sent from this screen.
     */
    public void addComment(String details, int commentType, String linkUrl) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("nodeLv", "1");
        paramMap.put("articleId", articleBean.getId());
        paramMap.put("details", details);
        paramMap.put("linkUrl", linkUrl);
        paramMap.put("commentId", 1);
        paramMap.put("commentType", commentType);
        paramMap.put("beUserId", articleBean.getUserId());
        // Only voice comments carry a duration, read from App.
        if (commentType == 3) {
            paramMap.put("audioTime", App.getInstance().audioTime);
        }
        apiService.addComment(paramMap)
                .compose(this.<BasicResponse<String>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            // On success the whole post is reloaded, which refreshes the comment
                            // count and, through curPage = 1, the comment list.
                            getArticleDetial();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends the follow request for careId with isFollow "0" or "1", as chosen by the button that
     * was tapped. Logged-out users are sent to login with no request.
     */
    public void careUser(String careId, String isFollow) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("isFollow", isFollow);
        paramMap.put("followUserId", careId);
        apiService.addFollow(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            // ArticleManager is notified before isFollow is changed below.
                            ArticleManager.getInstance().sendChange(articleBean);
                            // Each known state moves to its partner: 0 to 1 and 1 to 0, 2 to 3 and
                            // 3 to 2, swapping the visible button to match. An unknown value only
                            // hides tvCared and keeps its value.
                            switch (articleBean.getIsFollow()) {
                                case 0:
                                    vb.tvAddCare.setVisibility(View.GONE);
                                    vb.tvCared.setVisibility(View.VISIBLE);
                                    articleBean.setIsFollow(1);
                                    break;
                                case 1:
                                    vb.tvCared.setVisibility(View.GONE);
                                    vb.tvAddCare.setVisibility(View.VISIBLE);
                                    articleBean.setIsFollow(0);
                                    break;
                                case 2:
                                    vb.tvCareBack.setVisibility(View.GONE);
                                    vb.tvCareEachother.setVisibility(View.VISIBLE);
                                    articleBean.setIsFollow(3);
                                    break;
                                case 3:
                                    vb.tvCareEachother.setVisibility(View.GONE);
                                    vb.tvCareBack.setVisibility(View.VISIBLE);
                                    articleBean.setIsFollow(2);
                                    break;
                                default:
                                    vb.tvCared.setVisibility(View.GONE);
                                    break;
                            }
                            // CareManager then receives the user id together with the new isFollow
                            // value.
                            CareManager.getInstance().sendChange(careId, articleBean.getIsFollow());
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports a like for the post. The UI was already switched to liked, so the failure branch
     * undoes exactly what the click handler did.
     */
    public void articleAddLike() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("behaviorObject", articleBean.getId());
        paramMap.put("beUserId", articleBean.getUserId());
        apiService.articleAddLike(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ArticleManager.getInstance().sendChange(articleBean);
                        } else {
                            // Rollback: unliked icon, flag flipped back, count minus one, then the
                            // server message.
                            vb.ivArticleLike.setImageResource(R.mipmap.article_like_off);
                            articleBean.setLike(!articleBean.getLike());
                            articleBean.setBelikeNum(articleBean.getBelikeNum() - 1);
                            vb.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reverse of articleAddLike: on failure it restores the liked icon and adds the one like back.
     */
    public void articleDeleteLike() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("behaviorObject", articleBean.getId());
        paramMap.put("beUserId", articleBean.getUserId());
        apiService.articleDeleteLike(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ArticleManager.getInstance().sendChange(articleBean);
                        } else {
                            vb.ivArticleLike.setImageResource(R.mipmap.article_like_on);
                            articleBean.setLike(!articleBean.getLike());
                            articleBean.setBelikeNum(articleBean.getBelikeNum() + 1);
                            vb.tvArticleLikeNum.setText(NumberFormatTool.NumberFormat(articleBean.getBelikeNum(), "PY"));
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports a collect. On success it shows the brief confirmation dialog and notifies
     * ArticleManager; on failure it restores the uncollected state and count.
     */
    public void articleAddCollect() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("articleId", articleBean.getId());
        paramMap.put("beUserId", articleBean.getUserId());
        apiService.articleAddCollect(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            popCollectFinish();
                            ArticleManager.getInstance().sendChange(articleBean);
                        } else {
                            vb.ivArticleCollectOff.setVisibility(View.VISIBLE);
                            vb.ivArticleCollectOn.setVisibility(View.GONE);
                            articleBean.setFavorite(!articleBean.getFavorite());
                            articleBean.setBecollectNum(articleBean.getBecollectNum() - 1);
                            vb.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reverse of articleAddCollect: on failure it shows the collected icon again and adds one back
     * to the count.
     */
    public void articleDeleteCollect() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("articleId", articleBean.getId());
        paramMap.put("beUserId", articleBean.getUserId());
        apiService.articleDeleteCollect(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            ArticleManager.getInstance().sendChange(articleBean);
                        } else {
                            vb.ivArticleCollectOff.setVisibility(View.GONE);
                            vb.ivArticleCollectOn.setVisibility(View.VISIBLE);
                            articleBean.setFavorite(!articleBean.getFavorite());
                            articleBean.setBecollectNum(articleBean.getBecollectNum() + 1);
                            vb.tvArticleCollectNum.setText(NumberFormatTool.NumberFormat(articleBean.getBecollectNum(), "PY"));
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Opens the report sheet for this post and its author, reached from the more-options bubble.
     */
    private void popReport() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        ReportBottomPopView reportBottomPopView = new ReportBottomPopView(this, articleId, articleBean.getUserId());
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asCustom(reportBottomPopView)
                .show();
    }

    /**
     * Opens the shield sheet for this post and its author; it needs login like report.
     */
    private void popShield() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        ShieldBottomPopView shieldBottomPopView = new ShieldBottomPopView(this, articleId, articleBean.getUserId());
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asCustom(shieldBottomPopView)
                .show();
    }

    /**
     * Shows the collect confirmation and dismisses it after 2000 ms. The Handler is created on the
     * main thread, where the collect reply is handled, so the dismissal runs there too.
     */
    private void popCollectFinish() {
        CollectFinishDialog codDialog = new CollectFinishDialog(this, articleBean.getId(), articleBean.getUserId());
        codDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                codDialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Bubble menu anchored to the toolbar's right button, shifted 30 px to the left and allowed to
     * open above or below it; its two entries lead to popReport and popShield.
     */
    private void popArticleMore() {
        ArticleMoreDialog articleMoreDialog = (ArticleMoreDialog) new ArticleMoreDialog(this).autoPosition(Auto.UP_AND_DOWN).setOffsetX(-30).setClickedView(vb.flNavRight);
        articleMoreDialog.setAutoPositionForUpDown(true, 5, -5);
        articleMoreDialog.setRepotClickListener(new ArticleMoreDialog.OnClickCustomButtonListener() {

            @Override
            public void onClick() {
                popReport();
            }
        });
        articleMoreDialog.setShieldClickListener(new ArticleMoreDialog.OnClickCustomButtonListener() {

            @Override
            public void onClick() {
                popShield();
            }
        });
        mCurrentDialog = articleMoreDialog;
        articleMoreDialog.show();
    }

    /**
     * Gift sheet for this post that moves up with the keyboard and is destroyed when dismissed, so
     * each open builds a fresh view.
     */
    private void popSendGifts() {
        SendGiftsBottomPopView popView = new SendGiftsBottomPopView(this, articleBean, 1, this);
        new XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(popView)
                .show();
    }

    /**
     * A new editor popup is built on every call; the keyboard is not opened automatically, but the
     * edit text takes focus.
     */
    private void popCommentEdit() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        textBottomPopup = new CommentEditBottomPopView(this, this, 1);
        new XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .autoFocusEditText(true)
                .asCustom(textBottomPopup)
                .show();
    }

    /**
     * Routes a finished comment by type: 1 posts non-empty text directly, 2 stores the bean and
     * uploads its picture first, and 3 uploads the recorded clip first. Types 2 and 3 post only
     * once their upload succeeds.
     */
    public void getComment(SendCommentBean bean) {
        if (bean.getType() == 1 && !bean.getText().isEmpty()) {
            addComment(bean.getText(), 1, "");
        }
        if (bean.getType() == 2) {
            this.bean = bean;
            uploadFile("1");
        }
        if (bean.getType() == 3) {
            uploadFile("3");
        }
    }

    /**
     * Hides the keyboard only when the window is not already set to a hidden keyboard state and
     * some view has focus, because the focused view's window token is needed.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                mManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Requests the keyboard for the bottom edit box; nothing happens when no view has focus or the
     * window's soft input mode is already visible.
     */
    private void showKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            if (getCurrentFocus() != null)
                mManager.showSoftInput(vb.edittext, 0);
        }
    }


    /**
     * Share sheet built from a ShareBean of type 1 that carries the author id and the whole
     * article.
     */
    private void popShare() {
        ShareBean shareBean = new ShareBean(articleBean.getUserId());
        shareBean.setShareType(1);
        shareBean.setAiArticle(articleBean);
        ArticleShareBottomPopView articleShareBottomPopView = new ArticleShareBottomPopView(this, this, shareBean);
        new XPopup.Builder(this)
                .hasStatusBarShadow(true)
                .asCustom(articleShareBottomPopView)
                .show();
    }
}
