/*
 * Shows a user's profile page, either the signed-in user's own page or another user's, chosen by
 * comparing the "userId" intent extra with the logged-in user's id. initView builds the badge
 * list, the label flow layout and the two-tab pager, then loadPageData fetches the matching
 * profile. setMinePageInfo fills the header, counters, labels and follow button, and installs
 * click handlers that depend on the loaded data. The shared field mineOwnPageDataBean stays null
 * until the first successful fetch, so chat, share and follow toggling only work after it arrives.
 * Follow, report, block and remark requests go through the API service, and a login listener
 * reloads the page when the user signs in.
 */
package com.elvaren.community.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.adapter.OwnpageACAdapter;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.bean.ShareBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserLabelBean;
import com.elvaren.community.databinding.ActivityOwnPageBinding;
import com.elvaren.community.manager.CareManager;
import com.elvaren.community.manager.LoginManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.mine.fans.CaresActivity;
import com.elvaren.community.ui.mine.fans.FansActivity;
import com.elvaren.community.ui.mine.userinfo.UserInfoActivity;
import com.elvaren.community.ui.xpop.ArticleShareBottomPopView;
import com.elvaren.community.ui.xpop.OwnPageAttachPop;
import com.elvaren.community.ui.xpop.SelectDynamicBottomPopView;
import com.elvaren.community.ui.xpop.makeRemarkBottomPopView;
import com.elvaren.community.utils.BlurTransformation;
import com.elvaren.community.utils.IM.IMUtil;
import com.elvaren.community.utils.NumberFormatTool;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.next.easynavigation.adapter.ViewPagerAdapter;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.models.ConversationInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnPageActivity extends BaseActivity<ActivityOwnPageBinding> implements View.OnClickListener {

    /**
     * Pager pages in tab order; index 0 is the behavior tab and index 1 the store tab, which
     * onPageSelected guards behind login.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, matched by position to mFragments, so their order must stay aligned with the
     * order initTabData adds the fragments.
     */
    private String[] mTitles = {"动态", "云店"};
    /**
     * Label names shown in the flow layout; setMinePageInfo refills it from the profile's label
     * list and setFlowLayout renders it.
     */
    private List<String> list = new ArrayList<>();
    private OwnpageACAdapter acAdapter;
    private String userId;
    /**
     * True only when a user is logged in and the viewed id equals that user's id; recomputed by
     * every loadPageData call and read by the right toolbar button, setMinePageInfo and
     * onBackPressed.
     */
    private boolean isMyOwnPage = false;
    /**
     * Toolbar background color most recently computed from the app bar scroll offset.
     */
    private int barColor;
    private BehaviorFragment behaviorFragment;
    private OwnStoreFragment ownStoreFragment;
    /**
     * Profile currently shown; null until a fetch succeeds. Both fetch paths and onActivityResult
     * replace it, and careUser edits its follow state in place.
     */
    private MineOwnPageDataBean mineOwnPageDataBean;

    private ViewPagerAdapter adapter;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The launching intent must carry a String under "userId"; every request and both child
        // fragments on this page are keyed by it.
        userId = (String) getIntent().getExtras().getSerializable("userId");

        // Starts with no badges; setMinePageInfo supplies them through notifyData once the profile
        // loads.
        acAdapter = new OwnpageACAdapter(this, null);
        vb.rcyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        vb.rcyList.setAdapter(acAdapter);

        vb.headView.tvTitle.setVisibility(View.GONE);
        vb.headView.ibNavRight.setVisibility(View.VISIBLE);
        vb.headView.ibNavLeft.setVisibility(View.VISIBLE);
        // The image inside the tab bar opens the bottom sheet for picking which kind of posts the
        // behavior tab shows.
        vb.tablayout.setImgTabListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDynamicBottomPopView();
            }
        });
        // Registered here and removed in onDestroy, so the page reloads if the user logs in while
        // it is open.
        LoginManager.getInstance().addLoginChangeListener(loginChangeListener);
        // The label list is still empty at this point, so this call only clears any views the flow
        // layout starts with.
        setFlowLayout();
        initTabData();
        // Runs after initTabData so the fragments already exist; the fetch it starts fills the
        // rest of the screen asynchronously.
        loadPageData();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in initView so that login changes after destruction no
        // longer reach this activity's views.
        LoginManager.getInstance().removeLoginChangeListener(loginChangeListener);

    }

    /**
     * Decides own versus other page, switches the visible button rows and captions, then fetches
     * the matching profile. Called from initView and again after a login refreshes App.userBean.
     */
    private void loadPageData() {
        if (App.getInstance().isLogin) {
            // Compares the viewed id with the logged-in user's id; when nobody is logged in the
            // page is always treated as another user's.
            isMyOwnPage = userId.equals(App.getInstance().userBean.getUserInfo().getId());
        } else {
            isMyOwnPage = false;
        }

        if (isMyOwnPage) {//如果是看自己的
            vb.llOwnPage.setVisibility(View.VISIBLE);
            vb.llOtherPage.setVisibility(View.GONE);
            vb.tvAc.setText("我的认证：");
            vb.tvIntroTitle.setText("我的简介");
            // Own page: fetched from the endpoint that takes no user id.
            getMinePageData();
        } else {
            vb.llOwnPage.setVisibility(View.GONE);
            vb.llOtherPage.setVisibility(View.VISIBLE);
            vb.tvAc.setText("他的认证：");
            vb.tvIntroTitle.setText("他的简介");

            // Other page: fetched by the viewed userId.
            getOtherPageData();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        vb.headView.ibNavLeft.setOnClickListener(OwnPageActivity.this);
        vb.tvEditInfo.setOnClickListener(OwnPageActivity.this);
        // Fades the toolbar from transparent to white as the header collapses, and swaps icon sets
        // and status bar style once collapse passes 40%.
        vb.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when expanded and negative when collapsing, so its
                // absolute value over the total scroll range is a 0 to 1 fraction; e.g. offset
                // -150 over range 300 gives 0.5 and white with alpha 127.
                barColor = changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                vb.detailToolbar.setBackgroundColor(barColor);
                // Past 0.4 the toolbar is mostly white, so the black icons, dark status bar text
                // and the small avatar and name in the toolbar are shown; at or below 0.4 the
                // light icons return and the avatar and name hide.
                if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() > 0.4) {
                    vb.headView.ibNavLeft.setVisibility(View.GONE);
                    vb.headView.ibNavLeftBlack.setVisibility(View.VISIBLE);
                    vb.headView.ibNavRight.setVisibility(View.GONE);
                    vb.headView.ibNavRightBlack.setVisibility(View.VISIBLE);

                    ImmersionBar.with(OwnPageActivity.this)
                            .titleBar(vb.detailToolbar)
                            .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                            .navigationBarColor(R.color.white)
                            .navigationBarDarkIcon(true)
                            .init();

                    vb.headView.ciUserImg.setVisibility(View.VISIBLE);
                    vb.headView.tvUserName.setVisibility(View.VISIBLE);

                } else {
                    vb.headView.ibNavLeft.setVisibility(View.VISIBLE);
                    vb.headView.ibNavLeftBlack.setVisibility(View.GONE);
                    vb.headView.ibNavRight.setVisibility(View.VISIBLE);
                    vb.headView.ibNavRightBlack.setVisibility(View.GONE);
                    vb.headView.ciUserImg.setVisibility(View.GONE);
                    vb.headView.tvUserName.setVisibility(View.GONE);

                    ImmersionBar.with(OwnPageActivity.this)
                            .titleBar(vb.detailToolbar)
                            .statusBarDarkFont(false)
                            .navigationBarDarkIcon(false)
                            .init();
                }

            }
        });
        vb.tvChat.setOnClickListener(OwnPageActivity.this);

        vb.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the store tab; a logged-out user is sent to login and the pager jumps
                // back to the first tab.
                if (position == 1)
                    if (!App.getInstance().isLogin) {
                        App.getInstance().toLogin();
                        vb.viewPager.setCurrentItem(0);
                        return;
                    }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The right toolbar button does nothing until setMinePageInfo installs its real handler,
        // which needs loaded profile data.
        vb.headView.flNavRight.setOnClickListener(null);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 4 re-renders from App.getInstance().userBean, the profile copy kept at
        // app level, rather than fetching again.
        if (resultCode == 4) {
            setMinePageInfo(App.getInstance().userBean);
        }
    }

    /**
     * Looks up the IM conversation with the viewed user, passing session type 1. With a listener
     * the conversation is handed to it; with null the chat screen opens with the user name, user
     * id and conversation id, which requires mineOwnPageDataBean to be loaded. On error only a
     * toast is shown.
     */
    public void creatChat(IMUtil.OnSuccessListener<ConversationInfo> OnSuccessListener) {

        OpenIMClient.getInstance().conversationManager.getOneConversation(new OnBase<ConversationInfo>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort("对方暂未开通私信功能");
            }

            @Override
            public void onSuccess(ConversationInfo conversationInfo) {
                if (OnSuccessListener != null) {

                    OnSuccessListener.onSuccess(conversationInfo);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("name", mineOwnPageDataBean.getUserInfo().getUserName());
                    bundle.putSerializable("userID", userId);
                    bundle.putSerializable("conversationID", conversationInfo.getConversationID());
                    JumpItent.jump(OwnPageActivity.this, ChatActivity.class, bundle);
                }
            }
        }, userId, 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.tv_edit_info:
                // Opens profile editing with 4 passed in; a returning result code of 4 is handled
                // in onActivityResult.
                JumpItent.jump(OwnPageActivity.this, UserInfoActivity.class, 4);
                break;
            case R.id.tv_chat:
                // Chat needs a login and loaded profile data because creatChat(null) reads the
                // user name from mineOwnPageDataBean.
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                if (mineOwnPageDataBean == null) {
                    return;
                }
                creatChat(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();


    }

    /**
     * Only a change to logged in triggers work: the own profile is refetched into App.userBean and
     * loadPageData then re-decides whether this page belongs to the new user.
     */
    LoginManager.LoginChangeListener loginChangeListener = new LoginManager.LoginChangeListener() {
        @Override
        public void change() {
            if (App.getInstance().isLogin) {
                getOriginUserInfo();
            }
        }
    };

    /**
     * Rebuilds the label chips from list on every call: existing chips are removed first so
     * repeated loads do not duplicate them, and an empty list leaves the layout empty.
     */
    private void setFlowLayout() {
        vb.flowLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).
                    inflate(R.layout.textview_user_flowtag,
                            vb.flowLayout, false);
            tv.setText(list.get(i));
            // Chips are clickable but the handler does nothing.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            vb.flowLayout.addView(tv);
        }
    }


    /**
     * Both fragments receive the viewed userId; the tab bar is bound only after the pager has its
     * adapter.
     */
    private void initTabData() {
        behaviorFragment = new BehaviorFragment(userId);
        ownStoreFragment = new OwnStoreFragment(userId);


        mFragments.add(behaviorFragment);
        mFragments.add(ownStoreFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vb.viewPager.setAdapter(adapter);
        vb.tablayout.setViewPager(vb.viewPager, mTitles);
    }

    /**
     * Keeps the color's RGB and scales only its alpha by fraction, truncating toward zero; e.g.
     * opaque white (alpha 255) with fraction 0.4 gives alpha 102. Fraction is expected in the 0 to
     * 1 range.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Fetches the logged-in user's own profile off the main thread and renders it on the main
     * thread; bindToLifecycle ties the request to this activity's lifecycle. A response counts as
     * usable when it succeeds and has data or rows; otherwise the server message is shown in a
     * snackbar.
     */
    public void getMinePageData() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> data) {
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            setMinePageInfo(data.getData());
                        } else {
                            showSnake(data.getMsg());
                        }
                    }

                });
    }


    /**
     * Stores the profile and renders it. Click handlers are reinstalled on each call so they
     * capture the latest data; the follow buttons are all hidden first and then exactly one is
     * shown from the follow state.
     */
    public void setMinePageInfo(MineOwnPageDataBean data) {
        mineOwnPageDataBean = data;
        vb.llFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId", userId);
                JumpItent.jump(OwnPageActivity.this, FansActivity.class, bundle);
            }
        });
        vb.llCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isLogin) {
                    App.getInstance().toLogin();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId", userId);
                JumpItent.jump(OwnPageActivity.this, CaresActivity.class, bundle);
            }
        });
        // Own page: the button shares the profile. Other page: it opens a menu attached to the
        // right icon, told whether the two users are friends (isFriends equal to 1).
        vb.headView.flNavRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyOwnPage) {
                    popShare();
                } else {
                    new XPopup.Builder(OwnPageActivity.this)
                            .hasShadowBg(false)
                            .atView(vb.headView.ibNavRight)
                            .hasShadowBg(false)
                            .asCustom(new OwnPageAttachPop(OwnPageActivity.this, userId, data.getIsFriends().intValue() == 1))
                            .show();
                }
            }
        });

        // The remark label applies only to other users; a null remark shows a placeholder,
        // otherwise the remark is wrapped in parentheses.
        if (!isMyOwnPage) {
            vb.tvUserRemark.setText(data.getUserInfo().getRemark() == null ? "(暂无备注)" : "(" + data.getUserInfo().getRemark() + ")");
        }
        acAdapter.notifyData(data.getUserBadge());
        vb.tvSign.setText(data.getUserInfo().getPersonalSignature() == null ? "还未设置个性签名哦！" : "个性签名:" + data.getUserInfo().getPersonalSignature());
        vb.tvIntro.setText(data.getUserInfo().getIntro() == null ? "还未填写个人简介哦！" : data.getUserInfo().getIntro());
        // The liked count goes through NumberFormatTool with the "PY" style, while fans, follows,
        // articles and collects are shown as plain numbers.
        vb.tvBeLike.setText(NumberFormatTool.NumberFormat(data.getCountBelikeNum(), "PY"));
        vb.tvFans.setText(String.valueOf(data.getCountFansNum()));
        vb.tvCare.setText(String.valueOf(data.getCountFollowNum()));
        vb.tvCountArticle.setText(String.valueOf(data.getCountArticleNum()));
        vb.tvCountLike.setText(NumberFormatTool.NumberFormat(data.getCountBelikeNum(), "PY"));
        vb.tvCountCollect.setText(String.valueOf(data.getCountBecollectNum()));

        vb.tvMineName.setText(data.getUserInfo().getUserName());
        vb.tvUserName.setText(data.getUserInfo().getUserName());
        vb.headView.tvUserName.setText(data.getUserInfo().getUserName());
        Glide.with(OwnPageActivity.this)
                .load(data.getUserInfo().getProfilePhoto())
                .error(R.mipmap.profilephoto_placeholder)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.headView.ciUserImg);
        Glide.with(OwnPageActivity.this)
                .load(data.getUserInfo().getProfilePhoto())
                .error(R.mipmap.profilephoto_placeholder)
                .placeholder(R.mipmap.profilephoto_placeholder)
                .into(vb.ciUserImg);
        // The background image is blurred with BlurTransformation(this, 23, 2) before display; the
        // placeholder covers loading and errors.
        Glide.with(OwnPageActivity.this)
                .load(data.getUserInfo().getBackgroundImg())
                .error(R.mipmap.pic_placeholder)
                .placeholder(R.mipmap.pic_placeholder)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(this, 23, 2)))
                .into(vb.ivBackground);

        // Cleared first so a reload replaces labels instead of appending; a null or empty label
        // list leaves no chips.
        list.clear();
        if (data.getUserLabelList() != null && data.getUserLabelList().size() > 0) {

            for (UserLabelBean bean : data.getUserLabelList()) {
                list.add(bean.getLabelName());
            }
        }
        setFlowLayout();


        vb.tvAddCare.setVisibility(View.GONE);
        vb.tvCared.setVisibility(View.GONE);
        vb.tvCareEachother.setVisibility(View.GONE);
        vb.tvCareBack.setVisibility(View.GONE);

        // Follow and follow-back send "0", while the two already-following states send "1";
        // careUser then flips the local state.
        vb.tvAddCare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser("0");
            }
        });
        vb.tvCared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser("1");
            }
        });
        vb.tvCareEachother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser("1");
            }
        });
        vb.tvCareBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                careUser("0");
            }
        });

        // Follow state 0 shows the follow button, 1 already following, 2 follow back, 3 mutual;
        // any other value falls back to the follow button.
        switch (data.getUserInfo().getIsFollow()) {
            case 0:
                //加号
                vb.tvAddCare.setVisibility(View.VISIBLE);
                break;
            case 1:
                vb.tvCared.setVisibility(View.VISIBLE);
                break;
            case 2:
                vb.tvCareBack.setVisibility(View.VISIBLE);
                break;
            case 3:
                vb.tvCareEachother.setVisibility(View.VISIBLE);
                break;
            default:
                vb.tvAddCare.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends a follow change for the viewed user and, on success, advances the local follow state
     * without refetching: 0 to 1, 1 to 0, 2 to 3, 3 to 2, swapping the visible button to match.
     * The new state is sent through CareManager with the user id so other listeners can update.
     * Needs mineOwnPageDataBean set, which the buttons only reach after setMinePageInfo.
     */
    public void careUser(String isFollow) {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> maps = new HashMap<>();
        maps.put("isFollow", isFollow);
        maps.put("followUserId", userId);
        apiService.addFollow(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> data) {
                        if (data.isSuccess()) {
                            switch (mineOwnPageDataBean.getUserInfo().getIsFollow()) {
                                case 0:
                                    vb.tvAddCare.setVisibility(View.GONE);
                                    vb.tvCared.setVisibility(View.VISIBLE);
                                    mineOwnPageDataBean.getUserInfo().setIsFollow(1);
                                    break;
                                case 1:
                                    vb.tvCared.setVisibility(View.GONE);
                                    vb.tvAddCare.setVisibility(View.VISIBLE);
                                    mineOwnPageDataBean.getUserInfo().setIsFollow(0);
                                    break;
                                case 2:
                                    vb.tvCareBack.setVisibility(View.GONE);
                                    vb.tvCareEachother.setVisibility(View.VISIBLE);
                                    mineOwnPageDataBean.getUserInfo().setIsFollow(3);
                                    break;
                                case 3:
                                    vb.tvCareEachother.setVisibility(View.GONE);
                                    vb.tvCareBack.setVisibility(View.VISIBLE);
                                    mineOwnPageDataBean.getUserInfo().setIsFollow(2);
                                    break;
                                // An unknown state only hides the already-following button and
                                // keeps the stored value, which is what CareManager then receives.
                                default:
                                    vb.tvCared.setVisibility(View.GONE);
                                    break;
                            }
                            CareManager.getInstance().sendChange(userId, mineOwnPageDataBean.getUserInfo().getIsFollow());
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }

                    }

                });


    }

    /**
     * Fetches another user's profile by userId with the same usability check as getMinePageData;
     * also called after a remark update so the new remark shows.
     */
    public void getOtherPageData() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", userId);
        apiService.getOtherPageData(maps)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> data) {
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            mineOwnPageDataBean = data.getData();
                            setMinePageInfo(data.getData());
                        } else {
                            showSnake(data.getMsg());
                        }
                    }

                });
    }

    /**
     * Reports the viewed user with entityType 2 and message 2; the server's message is toasted
     * whether or not the request succeeds.
     */
    public void report() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> maps = new HashMap<>();
        maps.put("entityType", 2);
        maps.put("entityId", userId);
        maps.put("message", 2);
        apiService.report(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> data) {
                        if (data.isSuccess()) {

                            ToastUtils.showShort(data.getMsg());
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }

                    }

                });

    }

    /**
     * Opens the remark bottom sheet with this activity passed in; upRemark is the method that
     * sends a remark and reloads the page.
     */
    public void remark() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        makeRemarkBottomPopView customAttachPopup = new makeRemarkBottomPopView(OwnPageActivity.this, this);
        new XPopup.Builder(OwnPageActivity.this)
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(customAttachPopup)
                .show();
    }

    /**
     * Blocks the viewed user with blackType 2 and toasts the server message on either outcome.
     */
    public void shield() {
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> maps = new HashMap<>();
        maps.put("blackType", 2);
        maps.put("entityId", userId);
        apiService.shield(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> data) {
                        if (data.isSuccess()) {

                            ToastUtils.showShort(data.getMsg());
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }

                    }

                });

    }

    /**
     * Shares this profile with share type 2, copying the user info from mineOwnPageDataBean, so it
     * must only run after a profile has loaded.
     */
    public void popShare() {
        ShareBean shareBean = new ShareBean(userId);
        shareBean.setUserInfo(mineOwnPageDataBean.getUserInfo());
        shareBean.setShareType(2);
        ArticleShareBottomPopView customAttachPopup = new ArticleShareBottomPopView(OwnPageActivity.this, this, shareBean);
        new XPopup.Builder(OwnPageActivity.this)
                .hasStatusBarShadow(true)
                .asCustom(customAttachPopup)
                .show();
    }

    public void showSelectDynamicBottomPopView() {
        // The bottom sheet gets this activity, whose public selectDynamic method passes a chosen
        // post type on to the behavior tab.
        SelectDynamicBottomPopView customAttachPopup = new SelectDynamicBottomPopView(OwnPageActivity.this, this);
        new XPopup.Builder(OwnPageActivity.this)
                .hasStatusBarShadow(true)
                .asCustom(customAttachPopup)
                .show();
    }

    /**
     * Forwards the chosen post type to behaviorFragment.refresh; the fragment exists from
     * initTabData onward.
     */
    public void selectDynamic(int type) {
        behaviorFragment.refresh(type);
    }

    @Override
    public void onBackPressed() {
        // Result code 5 is set only when leaving one's own page.
        if (isMyOwnPage) {
            setResult(5);
        }
        super.onBackPressed();
    }

    /**
     * Refetches the logged-in user's profile into App.getInstance().userBean and reruns
     * loadPageData so ownership and content follow the new login; a failed response only shows the
     * server message.
     */
    public void getOriginUserInfo() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> data) {
                        if (data.isSuccess() && (data.getData() != null || data.getRows() != null)) {
                            App.getInstance().userBean = data.getData();
                            loadPageData();
                        } else {
                            showSnake(data.getMsg());
                        }
                    }

                });

    }

    /**
     * Saves a remark for the viewed user under beUserId; on success the other-user profile is
     * fetched again so the remark label shows the new value, and on failure the server message is
     * toasted.
     */
    public void upRemark(String remark) {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> maps = new HashMap<>();
        maps.put("remark", remark);
        maps.put("beUserId", userId);
        apiService.upRemark(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> data) {
                        if (data.isSuccess()) {
                            ToastUtils.showShort(data.getMsg());
                            getOtherPageData();
                        } else {
                            ToastUtils.showShort(data.getMsg());
                        }

                    }
                });


    }
}
