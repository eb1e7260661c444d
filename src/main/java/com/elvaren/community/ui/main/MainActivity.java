package com.elvaren.community.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.C;
import com.elvaren.community.base.Token;
import com.elvaren.community.bean.EventBean;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.db.UniappInfoBeanDao;
import com.elvaren.community.bean.msg.MsgNoReadBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.databinding.ActivityMainBinding;
import com.elvaren.community.manager.DbController;
import com.elvaren.community.manager.LoginManager;
import com.elvaren.community.manager.MsgCountManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.care.CareFragment;
import com.elvaren.community.ui.home.HomeFragment;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.mine.MineFragment;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.elvaren.community.ui.store.OrderConfirmActivity;
import com.elvaren.community.ui.store.StoreFragment;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.elvaren.community.ui.xpop.AddArticleFullScreenPopupView;
import com.elvaren.community.ui.xpop.privacy.PrivacyPolicyPopupView;
import com.elvaren.community.utils.CheckUpdateUtil;
import com.elvaren.community.utils.IM.IMEvent;
import com.elvaren.community.utils.IM.IMUtil;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.community.widget.NavigationBar;
import com.elvaren.network.rxJava.Constants;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.next.easynavigation.adapter.ViewPagerAdapter;
import com.orhanobut.logger.Logger;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements OnConnListener, OnAdvanceMsgListener {
    private String[] tabText = {"首页", "关注", "商城", "我的"};
    //默认未选中图标
    private int[] normalIcon = {R.mipmap.main_bar_home_off, R.mipmap.main_bar_care_off, R.mipmap.main_bar_mall_off, R.mipmap.main_bar_mine_off};
    //选中时的图标
    private int[] selectIcon = {R.mipmap.main_bar_home_on, R.mipmap.main_bar_care_on, R.mipmap.main_bar_store_on, R.mipmap.main_bar_mine_on};

    private HomeFragment homeFragment = new HomeFragment();
    private CareFragment careFragment = new CareFragment();
    private StoreFragment storeFragment = new StoreFragment();
    private MineFragment mineFragment = new MineFragment();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>(Arrays.asList(
            homeFragment,
            careFragment,
            storeFragment,
            mineFragment
    ));
    private ViewPagerAdapter adapter;
    AddArticleFullScreenPopupView popupView;
    private int TOPIC_FALG=1;
    private int OWNPAGE_FALG=5;
    private int OUTLOGIN_FALG=6;
    private String userId,route,articleId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        vb.navigationBar
                .titleItems(tabText)
                .selectTextColor(Color.parseColor("#FF2778FF"))
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .hasPadding(false)
                .setupWithViewPager(vb.viewPager)
                .navigationBackground(R.color.transparent)
                .centerImageRes(R.mipmap.main_bar_add)
                .centerIconSize(75)
                .lineHeight(0)
                .fragmentManager(getSupportFragmentManager())
                .setOnCenterTabClickListener(new NavigationBar.OnCenterTabSelectListener() {
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        if (!App.getInstance().isLogin) {
                            App.getInstance().toLogin();
                            return true;
                        } else {
                            popupView=new AddArticleFullScreenPopupView(MainActivity.this,MainActivity.this,null);
                            new XPopup.Builder(MainActivity.this).isLightStatusBar(true).autoOpenSoftInput(false)
                                    .asCustom(popupView)
                                    .show();
                        }
                        return false;
                    }
                })
                .setOnTabClickListener(new NavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        switch (position){
                            case 0:
                                if (App.getInstance().VideoRuning) {
                                    homeFragment.setCurrentPage(1);
                                    vb.navigationBarBackBlack.setAlpha(1);
                                    vb.navigationBarBackWhite.setAlpha(0);
                                } else {
                                    homeFragment.setCurrentPage(0);
                                    vb.navigationBarBackBlack.setAlpha(0);
                                    vb.navigationBarBackWhite.setAlpha(1);
                                }
                                break;
                            case 1:
                                if (!App.getInstance().isLogin) {
                                    App.getInstance().toLogin();
                                    return true;
                                } else {
                                    if (App.getInstance().VideoRuning) {
                                        careFragment.setCurrentPage(1);
                                        vb.navigationBarBackBlack.setAlpha(1);
                                        vb.navigationBarBackWhite.setAlpha(0);
                                    } else {
                                        careFragment.setCurrentPage(0);
                                        vb.navigationBarBackBlack.setAlpha(0);
                                        vb.navigationBarBackWhite.setAlpha(1);
                                    }
                                }
                                break;
                            case 2:
                                if (!App.getInstance().isLogin) {
                                    App.getInstance().toLogin();
                                    return true;
                                } else {
                                    vb.navigationBarBackBlack.setAlpha(0);
                                    vb.navigationBarBackWhite.setAlpha(1);
                                    homeFragment.stopVideo();
                                }
                                break;
                            case 3:
                                if (!App.getInstance().isLogin) {
                                    App.getInstance().toLogin();
                                    return true;
                                } else {
                                    vb.navigationBarBackBlack.setAlpha(0);
                                    vb.navigationBarBackWhite.setAlpha(1);
                                    homeFragment.stopVideo();
                                }
                                break;
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .canScroll(false)
                .mode(1)
                .build();
        vb.navigationBarBackBlack.setAlpha(0);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settingsfile = getSharedPreferences("isAgree", MODE_PRIVATE);
        String isAgree = settingsfile.getString("isAgree", "false");
        if (isAgree.equals("true")) {
            initTool();
        } else {
            PrivacyPolicyPopupView pop = new PrivacyPolicyPopupView(this,this);
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(pop).
                    show();
        }

    }

    public void initTool() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vb.viewPager.setAdapter(adapter);
        vb.viewPager.setOffscreenPageLimit(4);
        LoginManager.getInstance().addLoginChangeListener(loginChangeListener);
        MsgCountManager.getInstance().addMsgCountChangeListener(msgCountChangeListener);
        IMEvent.getInstance().addAdvanceMsgListener(this);
        EventBus.getDefault().register(this);
        CheckUpdateUtil.checkUpdate(this);

        route = (String) getIntent().getExtras().getSerializable("route");
        if (route.equals("1")){
            articleId = (String) getIntent().getExtras().getSerializable("articleId");
        }
        if (route.equals("2")){
            userId = (String) getIntent().getExtras().getSerializable("userId");
        }
        App.getInstance().token = Token.getCache(this);
        App.getInstance().isLogin = false;
        JPushInterface.deleteAlias(this, 1);

        // 配置是否开启小程序在后台运行、是否优化胶囊位置
        DCSDKInitConfig config = new DCSDKInitConfig.Builder().setCapsule(false).setEnableBackground(false).build();
        // 设置初始化配置
        DCUniMPSDK.getInstance().initialize(this, config);

        // unimp支持JS与端上通信交互
        Log.e("DCUniMPSDK", "initialize");
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String type, Object object, DCUniMPJSCallback dcUniMPJSCallback) {

                if (type.equals("requestPay")){
                    JSONObject data = (JSONObject)object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productId",String.valueOf(data.get("productId")));
                    JumpItent.jump(MainActivity.this, OrderConfirmActivity.class,bundle);
                }
                if (type.equals("openPersonalHomepage")){
                    JSONObject data = (JSONObject)object;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userId",String.valueOf(data.get("userId")));
                    JumpItent.jump(MainActivity.this, OwnPageActivity.class,bundle);
                }
                if (type.equals("downloadFile")){
                    JSONObject data = (JSONObject)object;
                    String url = String.valueOf(data.get("url"));
                    download(url);
                }
                if (type.equals("userRelease")){
                    JSONObject data = (JSONObject)object;
                    String problem = String.valueOf(data.get("problem"));
                    String answer = String.valueOf(data.get("answer"));
                    popupView=new AddArticleFullScreenPopupView(MainActivity.this,MainActivity.this,problem+" ? "+answer);
                    new XPopup.Builder(MainActivity.this).isLightStatusBar(true).autoOpenSoftInput(false)
                            .asCustom(popupView)
                            .show();
                }
            }
        });
        checkPetUniapp();
        checkStoreUniapp();

        if ((App.getInstance().token!=null&&App.getInstance().token.getToken()!=null&&App.getInstance().token.getId()!=null)) {
            Constants.TokenValue = App.getInstance().token.getToken();
            if (Constants.TokenValue != null) {
                Logger.e("token登录成功");
                App.getInstance().isLogin=true;
                if (IMUtil.isLogged()) {
                    Logger.e("IM登录");
                    loginSussess();
                } else {
                    Logger.e("IM未登录");
                    OpenIMClient.getInstance().login(new OnBase<String>() {
                        @Override
                        public void onError(int code, String error) {
                            Logger.e("IM登录失败：" + code + " " + error);
                            loginSussess();
                        }

                        @Override
                        public void onSuccess(String data) {
                            Logger.e("IM重新登录");
                            loginSussess();
                        }
                    },App.getInstance().token.getId(),App.getInstance().token.getImToken());
                }
            }
        }else{
            Logger.e("token为空");
            if (route.equals("1")){
                Bundle bundle = new Bundle();
                bundle.putSerializable("articleId",articleId);
                JumpItent.jump(MainActivity.this, ArticleDetailsActivity.class,bundle);
            }
            if (route.equals("2")){
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId",userId);
                JumpItent.jump(MainActivity.this, OwnPageActivity.class,bundle);
            }
        }

        //准备文件夹
        C.filePath = App.getRootDir() + "/XingYuan/Resource/";
        C.BasePath = App.getRootDir() + "/XingYuan/";
        C.initFile(C.filePath);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().removeLoginChangeListener(loginChangeListener);
        MsgCountManager.getInstance().removeMsgCountChangeListener(msgCountChangeListener);
        IMEvent.getInstance().removeAdvanceMsgListener(this);
        IMEvent.getInstance().removeConnListener(this);
    }

    private void loginSussess() {
        // 初始化JPush
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setAlias(this, 1, App.getInstance().token.getId());
        RecordManager.getInstance().init(App.getInstance(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        getOriginUserInfo();
    }

    //检测更新
    public void checkPetUniapp() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // 宠物唯一标识
        map.put("id", "1706966751503147011");
        apiService.getNewProgramList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<UniappInfoBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<UniappInfoBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            UniappInfoBean data = response.getData();
                            boolean result = true;
                            List<UniappInfoBean> list = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(data.getId())).list();
                            for (UniappInfoBean uniappInfoBean : list) {
                                if (uniappInfoBean.getCurrentVersion().equals(data.getCurrentVersion())) {
                                    result = false;
                                }
                            }
                            if (result) {
                                downloadPetUniapp(data);
                            }
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    public void checkStoreUniapp() {
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // 商城在线唯一标识
        map.put("id", "1706966751503147010");
        apiService.getNewProgramList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<UniappInfoBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<UniappInfoBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            UniappInfoBean data = response.getData();
                            boolean result = true;
                            List<UniappInfoBean> list = DbController.getInstance().getUniappInfoBeanDao().queryBuilder().where(UniappInfoBeanDao.Properties.Id.eq(data.getId())).list();
                            for (UniappInfoBean uniappInfoBean : list) {
                                if (uniappInfoBean.getCurrentVersion().equals(data.getCurrentVersion())) {
                                    result = false;
                                }
                            }
                            if (result) {
                                downloadStoreUniapp(data);
                            }
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    private void downloadStoreUniapp(UniappInfoBean uniappInfoBean) {
        String destPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + uniappInfoBean.getAppId() + ".wgt";
        FileUtils.delete(destPath);
        File file = new File(destPath);
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + destPath);
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.showShort("加载失败，稍后重试");
            }

        };
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(destPath).setListener(downloadListener).start();
    }

    private void downloadPetUniapp(UniappInfoBean uniappInfoBean) {
        String destPath = App.getInstance().getFilesDir().getAbsoluteFile() + "uniapp/" + "__UNI__B530679" + ".wgt";
        FileUtils.delete(destPath);
        File file = new File(destPath);
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + destPath);
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                DbController.getInstance().getUniappInfoBeanDao().insert(uniappInfoBean);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

        };
        FileDownloader.getImpl().create(uniappInfoBean.getDownUrl())
                .setPath(destPath).setListener(downloadListener).start();

    }

    private void download(String url) {
        //下载文件
        int index = url.lastIndexOf("/");
        String fileName = url.substring(index + 1);
        String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "XingYuan" + File.separator  + fileName;
        Logger.e("存储路径："+destPath);
        FileUtils.delete(destPath);
        File file = new File(destPath);
        // 判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            // 如果目标文件所在的目录不存在，则创建父目录
            file.getParentFile().mkdirs();
        }
        Logger.e("开始下载" + destPath);
        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("progress", "下载进度：" + soFarBytes + "/" + totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                ToastUtils.showShort("已保存至sdcard/Download/XingYuan文件夹");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

        };
        FileDownloader.getImpl().create(url)
                .setPath(destPath).setListener(downloadListener).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(EventBean event) {
        if (event.getType() == 1) {
            vb.navigationBarBackBlack.setAlpha(event.getFloatMsg() / 0.5F);
            vb.navigationBarBackWhite.setAlpha(1 - event.getFloatMsg() / 0.5F);

            if (event.getIntMsg() == 1) {
                vb.navigationBar.updateNavigationIcon(0, false, R.mipmap.main_bar_home_on_white);
            }
            if (event.getIntMsg() == 2) {
                vb.navigationBar.updateNavigationIcon(0, false, R.mipmap.main_bar_home_on);
            }

        }
        if (event.getType() == 2) {
            vb.navigationBarBackBlack.setAlpha(event.getFloatMsg() / 0.5F);
            vb.navigationBarBackWhite.setAlpha(1 - event.getFloatMsg() / 0.5F);
            if (event.getIntMsg() == 1) {
                vb.navigationBar.updateNavigationIcon(1, false, R.mipmap.main_bar_care_on_white);
            }
            if (event.getIntMsg() == 2) {
                vb.navigationBar.updateNavigationIcon(1, false, R.mipmap.main_bar_care_on);
            }

        }
    }

    public void getOriginUserInfo() {
        RetrofitHelper.getApiService().getMinePageData()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MineOwnPageDataBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MineOwnPageDataBean> response) {
                        if (response.isSuccess() && (response.getData() != null || response.getRows() != null)) {
                            IMEvent.getInstance().removeConnListener(MainActivity.this);
                            IMEvent.getInstance().addConnListener(MainActivity.this);
                            App.getInstance().userBean = response.getData();
                            homeFragment.refresh();
                            careFragment.refresh();
                            mineFragment.initUserData();
                            getCountNoRead();
                            if (route.equals("1")){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("articleId",articleId);
                                JumpItent.jump(MainActivity.this, ArticleDetailsActivity.class,bundle);
                            }
                            if (route.equals("2")){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("userId",userId);
                                JumpItent.jump(MainActivity.this, OwnPageActivity.class,bundle);
                            }
                        } else {
                            showSnake(response.getMsg());
                        }
                    }
                });
    }

    public void getCountNoRead() {
        RetrofitHelper.getApiService().getCountNoRead()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<MsgNoReadBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<MsgNoReadBean> response) {
                        if (response.isSuccess()&&(response.getData()!= null|| response.getRows() != null)) {
                            App.getInstance().countMsg = response.getData();
                            OpenIMClient.getInstance().conversationManager.getTotalUnreadMsgCount(new OnBase<String>() {
                                @Override
                                public void onError(int code, String error) {
                                }
                                @Override
                                public void onSuccess(String data) {
                                    App.getInstance().countMsg.setAllCount(response.getData().getAllCount() + Integer.parseInt(data));
                                    homeFragment.setCountNoRead();
                                    careFragment.setCountNoRead();
                                }
                            });
                        }else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==TOPIC_FALG){
            String topic = data.getStringExtra("topic");
            String id = data.getStringExtra("id");
            popupView.addTopicFlag(topic,id);
        }
        if (resultCode==OWNPAGE_FALG){
            mineFragment.initUserData();
        }
        if (resultCode==OUTLOGIN_FALG){
            if (!App.getInstance().isLogin){
            vb.viewPager.setCurrentItem(0);
            if (App.getInstance().VideoRuning) {
                homeFragment.setCurrentPage(1);
                vb.navigationBarBackBlack.setAlpha(1);
                vb.navigationBarBackWhite.setAlpha(0);
            } else {
                homeFragment.setCurrentPage(0);
                vb.navigationBarBackBlack.setAlpha(0);
                vb.navigationBarBackWhite.setAlpha(1);
            }
            homeFragment.refresh();
            mineFragment.outLoginUserData();
            }
        }
    }

    LoginManager.LoginChangeListener loginChangeListener=new LoginManager.LoginChangeListener() {
        @Override
        public void change() {
            if (App.getInstance().isLogin){
                loginSussess();
            }
        }
    };

    MsgCountManager.MsgCountChangeListener msgCountChangeListener=new MsgCountManager.MsgCountChangeListener() {
        @Override
        public void change() {
            if (App.getInstance().isLogin){
                getCountNoRead();
            }
        }
    };

    @Override
    public void onRecvNewMessage(Message message) {
        getCountNoRead();
    }

    private static Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();//连续单击两次返回
        }
        return false;
    }

    // 连续单击两次返回，退出程序
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    //若两秒内用户没有再次按下返回键，则重新赋值isExit为false
                    isExit = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }


    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onConnectFailed(long code, String error) {


    }

    @Override
    public void onKickedOffline() {
    }

    @Override
    public void onUserTokenExpired() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {

    }

    @Override
    public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {

    }

    @Override
    public void onRecvMessageRevokedV2(RevokedInfo revokedInfo) {

    }

    @Override
    public void onMsgDeleted(Message message) {

    }

    @Override
    public void onRecvOfflineNewMessage(List<Message> list) {

    }

    @Override
    public void onRecvMessageExtensionsAdded(String s, List<KeyValue> list) {

    }

    @Override
    public void onRecvMessageExtensionsChanged(String s, List<KeyValue> list) {

    }

    @Override
    public void onRecvMessageExtensionsDeleted(String s, List<String> list) {

    }
}
