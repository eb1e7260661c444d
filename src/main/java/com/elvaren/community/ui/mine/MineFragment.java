/*
 * Shows the signed-in user's profile summary (level, experience bar, name, avatar, signature,
 * follow, fan, friend and collect counts, label tags and VIP status) and sends taps to other
 * screens or actions. initUserData fills the views from the user data cached on App, and
 * outLoginUserData resets them to placeholders. Both refill the shared list field and then redraw
 * the tag row through setFlowLayout. A pay-change listener is added in initView and removed in
 * onDestroy; when it fires it re-fetches page data and refreshes only the VIP row. The pet entry
 * fetches mini-program metadata and compares its version with the rows stored in the local
 * database. It then either downloads the package first or releases the stored one, and opens it
 * with the user's token.
 */
package com.elvaren.community.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseImmersionFragment;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserBean;
import com.elvaren.community.bean.user.UserLabelBean;
import com.elvaren.community.databinding.FragmentMineBinding;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.manager.PayManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.message.MessageActivity;
import com.elvaren.community.ui.mine.accountinfo.AcCenterActivity;
import com.elvaren.community.ui.mine.accountinfo.MyWalletActivity;
import com.elvaren.community.ui.mine.collect.CollectPackageListActivity;
import com.elvaren.community.ui.mine.fans.CaresActivity;
import com.elvaren.community.ui.mine.fans.FansActivity;
import com.elvaren.community.ui.mine.fans.FriendsActivty;
import com.elvaren.community.ui.mine.setting.SettingActivity;
import com.elvaren.community.ui.mine.vip.VipPayActivity;
import com.elvaren.community.ui.mine.vip.VipPrivilegeActivty;
import com.elvaren.community.ui.store.DiscountListActivity;
import com.elvaren.community.ui.store.OrderListActivity;
import com.elvaren.community.ui.xpop.FeedBackPopupView;
import com.elvaren.community.widget.MySplashView;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.Logger;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseImmersionFragment<FragmentMineBinding> implements View.OnClickListener {
    /**
     * Label names currently drawn as tags. initUserData and outLoginUserData clear and refill it,
     * and setFlowLayout turns it into views.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View view) {
        // This is paired with the removal in onDestroy, so the listener does not stay registered
        // with the PayManager singleton after the fragment is gone.
        PayManager.getInstance().addPayChangeListener(payChangeListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removePayChangeListener(payChangeListener);
    }

    @Override
    public void initListener() {
        // Every view registered here is handled by the switch in onClick. A new entry needs both a
        // line here and a matching case there.
        vb.llUserinfo.setOnClickListener(this);
        vb.llCares.setOnClickListener(this);
        vb.llFans.setOnClickListener(this);
        vb.llFriends.setOnClickListener(this);
        vb.llWallet.setOnClickListener(this);
        vb.flSetting.setOnClickListener(this);
        vb.llVip.setOnClickListener(this);
        vb.llAc.setOnClickListener(this);
        vb.llCollects.setOnClickListener(this);
        vb.flCollect.setOnClickListener(this);
        vb.tvVipPay.setOnClickListener(this);
        vb.flMsg.setOnClickListener(this);
        vb.llOrder.setOnClickListener(this);
        vb.llPet.setOnClickListener(this);
        vb.llDiscount.setOnClickListener(this);
        vb.llFeedBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The login check runs before the switch for every id. A logged-out tap on any entry,
        // feedback included, goes to login and does nothing else.
        if (!App.getInstance().isLogin) {
            App.getInstance().toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.fl_collect:
                JumpItent.jump(getActivity(), CollectPackageListActivity.class);
                break;
            case R.id.fl_msg:
                JumpItent.jump(getActivity(), MessageActivity.class, 9);
                break;
            case R.id.ll_userinfo:
                Bundle bundle = new Bundle();
                // The id comes from the cached userBean, so this case expects userBean and its
                // user info to be filled whenever isLogin is true.
                bundle.putSerializable("userId", App.getInstance().userBean.getUserInfo().getId());
                JumpItent.jump(getActivity(), OwnPageActivity.class, bundle, 5);
                break;
            case R.id.ll_cares:
                Bundle bundle_follow = new Bundle();
                // The cares and fans screens get the same two extras: isMyOwnPage set to true and
                // the current user's id.
                bundle_follow.putSerializable("isMyOwnPage", true);
                bundle_follow.putSerializable("userId", App.getInstance().userBean.getUserInfo().getId());
                JumpItent.jump(getActivity(), CaresActivity.class, bundle_follow);
                break;
            case R.id.ll_fans:
                Bundle bundle_fans = new Bundle();
                bundle_fans.putSerializable("isMyOwnPage", true);
                bundle_fans.putSerializable("userId", App.getInstance().userBean.getUserInfo().getId());
                JumpItent.jump(getActivity(), FansActivity.class, bundle_fans);
                break;
            case R.id.ll_friends:
                JumpItent.jump(getActivity(), FriendsActivty.class);
                break;
            case R.id.ll_wallet:
                JumpItent.jump(getActivity(), MyWalletActivity.class);
                break;
            case R.id.ll_pet:
                // Unlike the other entries, this starts a network request instead of navigating.
                // The mini program opens later, once the request and any download have finished.
                getNewProgramList();
                break;
            case R.id.fl_setting:
                JumpItent.jump(getActivity(), SettingActivity.class, 6);
                break;
            case R.id.ll_vip:
                JumpItent.jump(getActivity(), VipPrivilegeActivty.class);
                break;
            case R.id.ll_ac:
                JumpItent.jump(getActivity(), AcCenterActivity.class);
                break;
            case R.id.ll_collects:
                JumpItent.jump(getActivity(), CollectPackageListActivity.class);
                break;
            case R.id.tv_vip_pay:
                JumpItent.jump(getActivity(), VipPayActivity.class);
                break;
            case R.id.ll_order:
                //云店订单列表
                JumpItent.jump(getActivity(), OrderListActivity.class);
                break;
            case R.id.ll_discount:
                //优惠列表
                JumpItent.jump(getActivity(), DiscountListActivity.class);
                break;
            case R.id.ll_feed_back:
                //意见反馈
                FeedBackPopupView feedBackView = new FeedBackPopupView(getActivity(), getActivity());
                new XPopup.Builder(getActivity()).isLightStatusBar(true)
                        .autoOpenSoftInput(false).asCustom(feedBackView).show();
                break;
        }
    }

    /**
     * PayManager calls this after a payment change. It goes through getOriginUserInfo, which
     * updates only the VIP text and button, not the rest of the profile.
     */
    private PayManager.PayChangeListener payChangeListener = new PayManager.PayChangeListener() {
        @Override
        public void change() {
            getOriginUserInfo();
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a transparent status bar with dark icons and a white navigation bar, and re-applies
        // them each time the base class sets up the immersion bar.
        ImmersionBar.with(getActivity()).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    /**
     * Metadata from the latest getNewProgramList response. downloadUniapp reads its download URL
     * and stores it in the database when the download completes, so it must be set before
     * downloadUniapp runs.
     */
    private UniappInfoBean uniappInfoBean;
    HashMap<String, IUniMP> mUniMPCaches = new HashMap<>();

    /**
     * Requests the mini-program metadata for a fixed id. On success it decides between downloading
     * and opening the package already on disk; on failure it shows the server message as a toast.
     */
    public void getNewProgramList() {
        IdeaApiService requestbody = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        map.put("id", "1706966751503147011");
        Observable<BasicResponse<UniappInfoBean>> submit = requestbody.getNewProgramList(map);
        submit.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BasicResponse<UniappInfoBean>>() {
            @Override
            public void onSuccess(BasicResponse<UniappInfoBean> responseInfo) {
                if (responseInfo.isSuccess() && (responseInfo.getData() != null || responseInfo.getRows() != null)) {
                    uniappInfoBean = responseInfo.getData();
                    // Looks up every stored row with the same id as the server's record. Each
                    // earlier completed download adds one such row.
                    List<UniappInfoBean> uniappInfoBeans = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(uniappInfoBean.getId())).list();
                    boolean isNeedDown = true;
                    // Any stored row with an equal version is enough to skip the download. For
                    // example, server version "1.0.2" against stored rows "1.0.1" and "1.0.2"
                    // gives false, while no rows at all (first use) keeps true.
                    for (UniappInfoBean uniapp : uniappInfoBeans) {
                        if (uniapp.getCurrentVersion().equals(uniappInfoBean.getCurrentVersion())) {
                            isNeedDown = false;
                        }
                    }
                    if (isNeedDown) {
                        downloadUniapp();
                    } else {
                        UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
                        // This is the same path downloadUniapp writes to, so this branch relies on
                        // a completed download having left the package there.
                        uniMPReleaseConfiguration.wgtPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + "__UNI__B530679.wgt";
                        // Only callback code 1 leads to opening. Any other code leaves the mini
                        // program closed with no message to the user.
                        DCUniMPSDK.getInstance().releaseWgtToRunPath("__UNI__B530679", uniMPReleaseConfiguration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int code, Object pArgs) {
                                if (code == 1) {
                                    try {
                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                        configuration.splashClass = MySplashView.class;
                                        // The user's token goes to the mini program through
                                        // extraData. Any exception while building or opening is
                                        // only printed.
                                        configuration.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(getContext(), "__UNI__B530679", configuration);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(responseInfo.getMsg());
                }
            }
        });
    }

    /**
     * Clears the target path and makes sure its parent directory exists, then downloads the
     * package with FileDownloader. On completion it records the metadata and then releases and
     * opens the package, in the same way as the no-download branch.
     */
    private void downloadUniapp() {
        String path = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + "__UNI__B530679.wgt";
        // The old file is deleted first, so the download always writes to an empty path.
        FileUtils.delete(path);
        File file = new File(path);
        if (!file.exists() && !file.isFile()) {
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + path);
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The row is inserted only after a completed download. A failed download
                        // leaves no matching row, so the next tap compares versions again and
                        // downloads again.
                        DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
                        UniMPReleaseConfiguration uniMPReleaseConfiguration = new UniMPReleaseConfiguration();
                        uniMPReleaseConfiguration.wgtPath = path;
                        DCUniMPSDK.getInstance().releaseWgtToRunPath("__UNI__B530679", uniMPReleaseConfiguration, new IUniMPReleaseCallBack() {
                            @Override
                            public void onCallBack(int code, Object pArgs) {
                                if (code == 1) {
                                    try {
                                        UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                        configuration.splashClass = MySplashView.class;
                                        configuration.extraData.put("token", App.getInstance().token.getToken());
                                        DCUniMPSDK.getInstance().openUniMP(getContext(), "__UNI__B530679", configuration);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // A failure only shows a toast. The paused, warn and pending callbacks do
                        // nothing.
                        ToastUtils.showShort("加载失败，稍后重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }
                }).start();
    }


    /**
     * Expects App's userBean and its user info to be non-null. The bar's maximum is the experience
     * needed for the next level and its progress is the current experience. For example, nextLvExp
     * 500 and userExp 320 fill the bar 64 percent.
     */
    public void initUserData() {
        MineOwnPageDataBean ownPageDataBean = App.getInstance().userBean;
        UserBean userBean = ownPageDataBean.getUserInfo();
        vb.tvUserLevel.setText("Lv." + userBean.getLevel());
        vb.pb.setMax(ownPageDataBean.getNextLvExp());
        vb.pb.setProgress(userBean.getUserExp());
        vb.tvMineUserName.setText(userBean.getUserName());
        Glide.with(this).load(userBean.getProfilePhoto()).placeholder(R.mipmap.profilephoto_placeholder).into(vb.ciMineUserImg);
        // Shows a fallback line when the signature is null or empty.
        vb.tvUserSign.setText(!TextUtils.isEmpty(userBean.getPersonalSignature()) ? userBean.getPersonalSignature() : "还没有个性签名哦！");
        vb.tvCares.setText(String.valueOf(ownPageDataBean.getCountFollowNum()));
        vb.tvFans.setText(String.valueOf(ownPageDataBean.getCountFansNum()));
        vb.tvFriends.setText(String.valueOf(ownPageDataBean.getCountFriendNum()));
        vb.tvCollects.setText(String.valueOf(ownPageDataBean.getCountCollectNum()));
        // The list is cleared before it is refilled, so tags from an earlier call do not pile up.
        // A null or empty label list leaves zero tags.
        list.clear();
        if (ownPageDataBean.getUserLabelList() != null && ownPageDataBean.getUserLabelList().size() > 0) {
            for (UserLabelBean bean : ownPageDataBean.getUserLabelList()) {
                list.add(bean.getLabelName());
            }
        }
        setFlowLayout();
        setVipData(userBean);
    }

    /**
     * 设置vip数据
     * @param userBean
     */
    public void setVipData(UserBean userBean) {
        // Today's date is formatted and then parsed again, which drops the time of day, so the
        // comparison works at day precision. An end date equal to today gives result 0 and still
        // shows the valid-until text with the renew button.
        Date endTimeDate = new Date();
        // 设置日期时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null end time shows the join state. An end time that cannot be parsed reaches the same
        // texts through the catch. DateFormat.parse(String) reads only the leading date, so any
        // text after yyyy-MM-dd is ignored.
        if (userBean.getVipEndTime() == null) {
            vb.tvVipInfo.setText("开通会员尊享品质服务");
            vb.tvVipPay.setText("立即开通");
        } else {
            try {
                // 将字符串转换为Date类型
                Date date = sdf.parse(userBean.getVipEndTime());
                // 比较日期大小
                int result = date.compareTo(sdf.parse(sdf.format(endTimeDate)));
                if (result >= 0) {
                    vb.tvVipInfo.setText("有效期至：" + userBean.getVipEndTime());
                    vb.tvVipPay.setText("立即续费");
                } else {
                    vb.tvVipInfo.setText("开通会员尊享品质服务");
                    vb.tvVipPay.setText("立即开通");
                }
            } catch (ParseException e) {
                vb.tvVipInfo.setText("开通会员尊享品质服务");
                vb.tvVipPay.setText("立即开通");
            }

        }
    }

    /**
     * Resets the visible profile to logged-out placeholders: level 0, a login prompt, the
     * placeholder avatar, dashes for every count and the join-VIP texts.
     */
    public void outLoginUserData() {
        vb.tvUserLevel.setText("Lv.0");
        vb.tvMineUserName.setText("请先登录");
        Glide.with(this).load(R.mipmap.profilephoto_placeholder).placeholder(R.mipmap.profilephoto_placeholder).into(vb.ciMineUserImg);
        vb.tvUserSign.setText("还没有个性签名哦");
        vb.tvCares.setText("-");
        vb.tvFans.setText("-");
        vb.tvFriends.setText("-");
        vb.tvCollects.setText("-");
        vb.tvVipInfo.setText("开通会员尊享品质服务");
        vb.tvVipPay.setText("立即开通");
        // An empty list makes setFlowLayout remove every tag view and add none.
        list.clear();
        setFlowLayout();

    }


    /**
     * Rebuilds the tag row from scratch. It removes all children, then inflates one TextView per
     * list entry in list order. The inflate call passes flowLayout as parent with attach false, so
     * the view gets the row's layout params and is added explicitly.
     */
    private void setFlowLayout() {
        vb.flowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.textview_user_flowtag, vb.flowLayout, false);
            textView.setText(list.get(i));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            vb.flowLayout.addView(textView);
        }
    }


    /**
     * Fetches the personal page data with bindToLifecycle, so the subscription follows the
     * fragment's lifecycle. Only setVipData uses the result; the App's cached userBean is not
     * replaced here.
     */
    public void getOriginUserInfo() {

        //获取个人主页数据
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> responseInfo) {
                        //设置数据
                        if (responseInfo.isSuccess() && (responseInfo.getData() != null || responseInfo.getRows() != null)) {
                            MineOwnPageDataBean ownPageDataBean = responseInfo.getData();
                            UserBean userBean = ownPageDataBean.getUserInfo();
                            setVipData(userBean);
                        } else {
                            // A failed response is shown as a snackbar message, not a toast.
                            showSnake(responseInfo.getMsg());
                        }

                    }
                });
    }

    @Override
    public void initData() {

    }

}
