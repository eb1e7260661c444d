/*
 * Application entry point. In the main process only, it sets up screen-size adaptation and logging
 * and publishes itself as the static instance. Third-party SDKs start only when the stored consent
 * flag reads "true"; otherwise JPush collection authorization is turned off. The static block
 * installs app-wide pull-to-refresh header and footer factories on class load, before any layout
 * is built. The instance also carries shared session state (login flag, token, user profile,
 * unread counts), which onTokenInvalid clears before sending the user to LoginActivity.
 */
package com.elvaren.community.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.elvaren.basiclib.base.BaseApplication;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.bean.msg.MsgNoReadBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.manager.AppManager;
import com.elvaren.community.ui.login.LoginActivity;
import com.elvaren.community.utils.IM.IM;
import com.elvaren.community.utils.IM.State;
import com.elvaren.community.utils.LoggerUtils.CRMCsvFormatStrategy;
import com.elvaren.community.widget.HTRefreshFooter;
import com.elvaren.community.widget.HTRefreshHeader;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.Locale;
import java.util.Objects;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

public class App extends BaseApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                // Every SmartRefreshLayout without its own header gets a new HTRefreshHeader from
                // this factory, and likewise an HTRefreshFooter below.
                return new HTRefreshHeader(context);
            }
        });
//设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new HTRefreshFooter(context);
            }
        });
    }


    public Boolean VideoRuning = false;
    public int audioTime = 0;
    public String audioPath;
    public long payOrderId;
    /**
     * This is assigned only in onCreate on the main process. It stays null in other processes and
     * before onCreate, which is why getRootDir checks it.
     */
    private static App instance;
    public State<Boolean> isAppBackground = new State<>(false);
    public MsgNoReadBean countMsg;
    public Boolean isLogin = false;
    /**
     * A null token marks the absence of a session, and onTokenInvalid relies on this to skip
     * repeat cleanup.
     */
    public Token token;

    public MineOwnPageDataBean userBean;

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below runs only in the main process, so other processes neither initialise
        // SDKs nor set instance.
        if (ProcessUtils.isMainProcess()) {
            instance = this;
            initAutoSize();
            initLogger();
            // The consent flag is stored as a string in the "isAgree" preferences file, and a
            // missing value defaults to "false".
            if (getSharedPreferences("isAgree", Context.MODE_PRIVATE)
                    .getString("isAgree", "false")
                    .equals("true")) {
                initSdk();
            } else {
                JCollectionAuth.setAuth(this, false);
            }
        }
    }

    public void initSdk() {
        //初始化IM
        IM.initSdk(this);
        initUshare();
        // The crash reporter takes its id from initBuglyAppId, the base application's hook
        // overridden below.
        CrashReport.initCrashReport(getApplicationContext(), initBuglyAppId(), true);
        Utils.init(this);
        FileDownloader.setupOnApplicationOnCreate(this);
    }

    @Override
    protected String initBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * Returns the path of the app's external files directory. It returns an empty string when
     * instance is unset or when getExternalFilesDir returns null because shared storage is
     * unavailable.
     */
    public static String getRootDir() {
        if (App.getInstance() != null) {
            Log.e("###", "getInstance().getExternalFilesDir:" + App.getInstance().getExternalFilesDir(null));
        }
        if (App.getInstance() != null && App.getInstance().getExternalFilesDir(null) != null) {
            return Objects.requireNonNull(App.getInstance().getExternalFilesDir(null)).getPath();
        }
        return "";
    }

    private void initLogger() {
        // Console logging is added only when C.LoggerStatus equals C.Product.dev, while disk
        // logging through the CSV strategy is added in every build.
        if (C.LoggerStatus == C.Product.dev)
            Logger.addLogAdapter(
                    new AndroidLogAdapter()
            );
        //文件
        CRMCsvFormatStrategy strategy = CRMCsvFormatStrategy.newBuilder().tag("XingYuan").build();
        Logger.addLogAdapter(new DiskLogAdapter(strategy));
    }

    @Override
    public void onTokenInvalid() {
        Logger.e("退出登录");
        // Returns early when the login screen is already open or the token is already null. As a
        // result, repeated invalid-token callbacks clear the session and navigate only once.
        if (AppManager.getInstance().hasActivity(LoginActivity.class)) {
            return;
        }
        if (App.getInstance().token == null) return;
        // The stored token, login flag, push alias, profile and in-memory token are cleared before
        // navigation, so the login screen starts with no session.
        Token.clear();
        getInstance().isLogin = false;
        JPushInterface.deleteAlias(getContext(), 1);
        getInstance().userBean = null;
        getInstance().token = null;
        // The IM logout result is ignored, and navigation goes ahead without waiting for it.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
        JumpItent.jump(getInstance().getTopActivity(), LoginActivity.class, 2);


    }

    //跳转到登录页（已在登录页时不跳转）
    public void toLogin() {
        // Uses the same guard as onTokenInvalid but leaves session state untouched.
        if (AppManager.getInstance().hasActivity(LoginActivity.class)) {
            return;
        }
        JumpItent.jump(getInstance().getTopActivity(), LoginActivity.class, 2);
    }

    /**
     * Umeng preInit runs before the full init. After that, the QQ permission flag is set and each
     * share platform's credentials are registered.
     */
    public void initUshare() {
        /* 友盟同意隐私协议之前的初始化 */
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        //日志
        UMConfigure.setLogEnabled(true);


        Log.e("UshareUtils", "init");
        /* 友盟正式初始化， 调用了 init 之后就可以正常使用sdk了*/
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        Tencent.setIsPermissionGranted(true);
        //微信设置（包含微信好友以及微信朋友圈）
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //QQ 设置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "https://sns.whalecloud.com/sina2/callback");

        PlatformConfig.setBytedance("YOUR_DOUYIN_CLIENT_KEY", "YOUR_DOUYIN_CLIENT_KEY", "YOUR_DOUYIN_CLIENT_SECRET", "com.elvaren.community.fileprovider");
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY"));
    }

    //做了一个适配器，从而方便对不同尺寸的APP进行适配
    private void initAutoSize() {
        // Lets AutoSize adapt both dp and sp units, and fragments as well as activities.
        AutoSizeConfig.getInstance().getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true);
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)//如果是 true 则对 Fragment 进行适配
                .setOnAdaptListener(new onAdaptListener() {
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        // Locale.ENGLISH keeps the log text the same regardless of the device
                        // locale.
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });
    }

    public static App getInstance() {
        return instance;
    }

}
