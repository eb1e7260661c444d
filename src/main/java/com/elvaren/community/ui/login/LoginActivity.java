/*
 * Login screen that signs a user in either with a phone number and SMS code or through a social
 * platform authorization via the share SDK. The phone path requests a code with getCode, which
 * starts a 60-second countdown, and then calls login(0). The social path goes from authListener to
 * getPlatformInfo to isRegist. isRegist then either logs in directly or switches the layout so the
 * user can bind a phone number, finishing through login(type). A successful login caches a Token,
 * publishes it on App and Constants, then calls loginIM, which closes the screen once the IM
 * client accepts the token. The flags isReading (agreement accepted), isLoging and getcodeLoding
 * are shared across these callbacks and gate which actions may start.
 */
package com.elvaren.community.ui.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.Token;
import com.elvaren.community.bean.user.UserLoginBean;
import com.elvaren.community.databinding.ActivityLoginBinding;
import com.elvaren.community.manager.LoginManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.elvaren.community.utils.span.CustomLinkMovementMethod;
import com.elvaren.network.rxJava.Constants;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMDYUtils;
import com.umeng.socialize.utils.SocializeUtils;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener {

    /**
     * Passed to SocializeUtils show/close calls around the authorization flow; nothing in this
     * class assigns it.
     */
    private ProgressDialog dialog;
    /**
     * True while the countdown is running; getCode returns early while it is set so only one code
     * request runs per countdown.
     */
    private boolean getcodeLoding = false;
    /**
     * Whether the user accepted the agreement; every login path checks it first, and both the
     * checkbox image and the agreement text toggle it.
     */
    private boolean isReading =false;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // These four views route to onClick below, which ignores taps while isLoging is true.
        vb.tvLogin.setOnClickListener(this);
        vb.tvGetcode.setOnClickListener(this);
        vb.ivLoginReading.setOnClickListener(this);
        vb.tvWaysLogin.setOnClickListener(this);
        setSpanText();

        // The four social buttons have their own listeners, so the isLoging guard in onClick does
        // not apply to them; each one only checks the agreement flag.
        vb.llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReading) {
                    // Starts the SDK authorization; the result arrives through authListener once
                    // onActivityResult forwards it.
                    UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }
            }
        });
        vb.llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReading) {
                    UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }

            }
        });
        vb.llTiktok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReading) {
                    UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.BYTEDANCE, authListener);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }

            }
        });
        vb.llSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isReading) {
                    UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }

            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Transparent status bar with dark icons, a white navigation bar, and no keyboard
        // adjustment by the bar library.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick/onFinish calls from touching the binding after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share SDK receives its authorization result through the activity result, so without
        // this forward authListener would not be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Profile data filled in from the platform info callback and sent by login when loginType is
     * not 0; phone is only set for BYTEDANCE.
     */
    private String headUrl, openid, name, phone;
    /**
     * Login type chosen by isRegist: 1 WEIXIN, 2 BYTEDANCE, 3 SINA, 4 QQ; 0 means phone and code
     * login.
     */
    private int type;
    private int LOGIN_FALG = 2;
    /**
     * Set while an authorization or login request is in flight, and cleared on each failure or
     * cancel path and when login returns.
     */
    private boolean isLoging = false;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View v) {
        // Drops every tap on the routed views while a login is running, including the agreement
        // checkbox.
        if (isLoging) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_login_reading:
                // Toggles the flag and swaps the checkbox image to match; the agreement text does
                // the same in setSpanText.
                isReading = !isReading;
                if (isReading) {
                    vb.ivLoginReading.setImageResource(R.mipmap.login_reading_on);
                }else {
                    vb.ivLoginReading.setImageResource(R.mipmap.login_reading_off);
                }
                break;
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.tv_ways_login:
                // Only visible after isRegist finds an unregistered social account, so type
                // already holds that platform's code and login also sends the phone and code the
                // user typed.
                if (isReading) {
                    login(type);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }
                break;
            case R.id.tv_login:
                if (isReading) {
                    // Plain phone login: loginType 0, so no social fields are sent.
                    login(0);
                }else {
                    showSnake("请先同意《用户协议》和《隐私政策》");
                }
                break;
        }
    }

    public void getCode(){
        // The countdown is still running from an earlier request.
        if (getcodeLoding) {//60S内再次获取验证码
            return;
        }
        // Checks the number locally before any network call, e.g. "1380013800" with ten digits is
        // rejected.
        if (!validatePhoneNumber(vb.etAccount.getText().toString())) {
            showSnake("请填写正确的手机号码！");
            return;
        }
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", vb.etAccount.getText().toString());

        apiService.getLoginCode(params)
                .compose(this.<BasicResponse<String>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(BasicResponse<String> response) {
                        if (response.isSuccess()) {
                            // When the server URL is not the release address plus a trailing
                            // slash, the response message is treated as the code and put into the
                            // code field.
                            if (!Constants.API_SERVER_URL.equals(Constants.IP_RELEASE +"/")) {//非正式环境下自动填入验证码
                                vb.etPassword.setText(response.getMsg());
                            }
                                // 60000 ms total with a tick every 1000 ms, so the button shows
                                // the remaining seconds until onFinish restores it.
                                countDownTimer = new CountDownTimer(60000, 1000) {//倒计时
                                @SuppressLint("ResourceAsColor")
                                public void onTick(long millisUntilFinished) {
                                    // The long is cast to int before dividing, so the seconds are
                                    // truncated, e.g. 59999 ms shows as 59S.
                                    int s = (int) millisUntilFinished / 1000;

                                    vb.tvGetcode.setText((s) + "S");
                                    // The flag is set on each tick rather than before start, so it
                                    // is only true once the first tick has run.
                                    getcodeLoding = true;
                                    vb.tvGetcode.setBackgroundResource(R.drawable.border_gray);
                                    vb.tvGetcode.setTextColor(Color.parseColor("#FF999999"));

                                }

                                public void onFinish() {
                                    vb.tvGetcode.setText("获取验证码");
                                    getcodeLoding = false;
                                    vb.tvGetcode.setBackgroundResource(R.drawable.border_mainblue);
                                    vb.tvGetcode.setTextColor(Color.parseColor("#FF2778FF"));

                                }

                            }.start();
                        }else {
                            // Failed request: no countdown starts and the server message is shown.
                            showSnake(response.getMsg());
                        }
                    }
                });

    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Blocks the routed buttons and shows the loading view for the whole authorization,
            // platform-info and registration-check chain.
            isLoging = true;
            vb.givFirLoading.setVisibility(View.VISIBLE);
            //授权开始的回调
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorization succeeded; a second SDK call fetches the user's profile before the
            // server is asked about registration.
            SocializeUtils.safeCloseDialog(dialog);
            UMShareAPI.get(LoginActivity.this).
                    getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                            Log.e("InfoDetailActivity",""+(map == null ? null : map.keySet()));
                            // Each platform reports the same facts under different keys, e.g. SINA
                            // uses "id" for the openid while WEIXIN and QQ use "openid"; BYTEDANCE
                            // uses "nickname", "avatar" and "open_id". isRegist runs after this
                            // switch for every platform.
                            switch (platform) {
                                case WEIXIN:
                                    name = map.get("name");
                                    headUrl = map.get("iconurl");
                                    openid = map.get("openid");
                                    break;
                                case SINA:
                                    name = map.get("name");
                                    headUrl = map.get("iconurl");
                                    openid = map.get("id");
                                    break;
                                case QQ:
                                    name = map.get("name");
                                    headUrl = map.get("iconurl");
                                    openid = map.get("openid");
                                    break;
                                case BYTEDANCE:
                                    name = map.get("nickname");
                                    headUrl = map.get("avatar");
                                    phone = map.get("encrypt_mobile");//加密后的手机号
                                    openid = map.get("open_id");//用户的唯一标识id
                                    // The mobile number comes encrypted; if decryption throws,
                                    // phone becomes null and the account field is left as it was.
                                    try {
                                        phone =  UMDYUtils.decryptMobileNumber(phone); // 解密后的手机号
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        phone = null;
                                    }
                                    // Prefills the account field so the bind step after isRegist
                                    // may already have the number.
                                    if (phone!=null && !phone.equals("")) {
                                        vb.etAccount.setText(phone);
                                    }
                            }
                            //查询用户是否注册
                            isRegist(platform);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                            // Profile fetch failed or was cancelled: releases the guard and hides
                            // loading, with no message.
                            isLoging = false;
                            vb.givFirLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {
                            isLoging = false;
                            vb.givFirLoading.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, final Throwable t) {
            isLoging = false;
            vb.givFirLoading.setVisibility(View.GONE);
            //授权失败的回调
            SocializeUtils.safeCloseDialog(dialog);

            // The toast is posted with runOnUiThread so it shows on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort( "获取授权失败：" + t.getMessage());
                }
            });
        }

        // Cancel path: same cleanup as onError, but no message is shown.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消的回调
            isLoging = false;
            vb.givFirLoading.setVisibility(View.GONE);
            SocializeUtils.safeCloseDialog(dialog);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }
    };

    //查询用户是否注册
    @SuppressLint("CheckResult")
    public void isRegist(SHARE_MEDIA platform){
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        // Maps the platform to its type code and the request key the server expects for that
        // openid, e.g. QQ gives type 4 and "qqOpenid".
        switch (platform) {
            case WEIXIN:
                type = 1;
                params.put("weixinOpenid", openid);
                break;
            case SINA:
                type = 3;
                params.put("weiboOpenid", openid);
                break;
            case QQ:
                type = 4;
                params.put("qqOpenid", openid);
                break;
            case BYTEDANCE:
                type = 2;
                params.put("douyinOpenid", openid);
                break;
        }
        // Unlike getCode this chain sets no subscribeOn; results come back on the main thread.
        apiService.isRegist(params).compose(this.<BasicResponse<Boolean>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BasicResponse<Boolean> baseResponse) {
                        // A success flag alone is not enough; data or rows must also be non-null,
                        // otherwise the server message is shown.
                        if (baseResponse.isSuccess()&& (baseResponse.getData()!=null||baseResponse.getRows()!=null)) {
                            // Registered account: the phone and code fields are cleared, so login
                            // sends empty strings and relies on the social fields.
                            if (Boolean.TRUE.equals(baseResponse.getData())) {
                                vb.etAccount.setText(null);
                                vb.etPassword.setText(null);
                                login(type);
                            }else {//跳出关联手机和密码登录
                                // Unregistered account: the header, normal login button and
                                // other-ways row are hidden and the bind button and its header are
                                // shown, so the next step is phone and code via tv_ways_login.
                                isLoging = false;
                                getcodeLoding = false;
                                vb.givFirLoading.setVisibility(View.GONE);
                                vb.flTop.setVisibility(View.GONE);
                                vb.tvWaysLogin.setVisibility(View.VISIBLE);
                                vb.tvLogin.setVisibility(View.GONE);
                                vb.llOtherWays.setVisibility(View.GONE);
                                vb.tvOtherTop.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // Server error or empty result: releases the guard so the user can try
                            // again.
                            isLoging = false;
                            vb.givFirLoading.setVisibility(View.GONE);
                            showSnake(baseResponse.getMsg());
                        }
                    }
                });
    }

    //登录
    @SuppressLint("CheckResult")
    public void login(int loginType){
        // Also set here, because the phone path reaches login without going through authListener.
        isLoging = true;
        vb.givFirLoading.setVisibility(View.VISIBLE);
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> params = new HashMap<>();
        params.put("phonenumber", vb.etAccount.getText().toString());
        params.put("code", vb.etPassword.getText().toString());
        params.put("loginType", loginType);
        // The platform id sent with every login is always 2.
        int platformCode = 2;
        params.put("platformId", platformCode);
        // Any social type (1 to 4) also sends the name, avatar and openid from the platform info
        // callback.
        if (loginType!=0) {
            params.put("username", name);
            params.put("profilePhoto", headUrl);
            params.put("openid", openid);
        }

        // On success the guard is released before the result is checked, so a failed response
        // leaves the screen usable.
        apiService.login(params).compose(this.<BasicResponse<UserLoginBean>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<UserLoginBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<UserLoginBean> baseResponse) {
                        isLoging = false;
                        vb.givFirLoading.setVisibility(View.GONE);
                        // Both the token and the IM token come from the same response; getUser()
                        // must be non-null for the id.
                        if (baseResponse.isSuccess()&& baseResponse.getData()!=null) {
                            Token token = new Token();
                            token.setImToken(baseResponse.getData().getImToken());
                            token.setToken(baseResponse.getData().getToken());
                            token.setId(baseResponse.getData().getUser().getId());//userId
                            // The token is cached, then the same object is stored on App and its
                            // token string in Constants.TokenValue.
                            token.cache(LoginActivity.this);
                            App.getInstance().token = token;
                            Constants.TokenValue = baseResponse.getData().getToken();
                            App.getInstance().isLogin = true;
                            // The screen stays open until the IM login below also succeeds.
                            loginIM();
                        }else {
                            // On the normal login layout a failed login resets type to 0; in bind
                            // mode the social type is kept so the bind button can retry with it.
                            if (vb.tvWaysLogin.getVisibility() != View.VISIBLE) {
                                type = 0;
                            }
                            showSnake(baseResponse.getMsg());
                        }
                    }
                });
    }

    //登录IM
    public void loginIM() {

        // Logs in with the user id and IM token just stored on App; an IM error only shows the
        // message and leaves the screen open.
        OpenIMClient.getInstance().login(new OnBase<String>() {
            @Override
            public void onError(int code, String error) {
                showSnake(error);
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.showLong("登录成功");
                // Tells LoginManager listeners about the new login before this screen finishes.
                LoginManager.getInstance().sendChange();
                LoginActivity.this.finish();
            }
        }, App.getInstance().token.getId(), App.getInstance().token.getImToken());

    }

    public static boolean validatePhoneNumber(String phoneNum) {
        // Eleven digits starting with 1 whose second digit is 3 to 9, e.g. "13800138000" matches
        // and "12800138000" does not.
        String regex = "^1[3-9]\\d{9}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    private void setSpanText() {
        // The offsets below index this text: 7 to 13 (end exclusive) covers 《用户协议》 and 14 to 20
        // covers 《隐私政策》; changing the wording means recomputing them.
        SpannableStringBuilder spannable = new SpannableStringBuilder("我已阅读并同意《用户协议》和《隐私政策》，未注册绑定的手机号验证成功后将自动注册");

        // Tapping the 《用户协议》 range opens the web view with that page's address and title.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", "https://app.example/website/UserAgreement.html");
                bundle.putSerializable("title", "用户协议");
                JumpItent.jump(LoginActivity.this, WebViewActivity.class,bundle);
            }
        },7,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range blue; updateDrawState is overridden to turn the underline off.
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#2778FF"));
                tp.setUnderlineText(false);
            }
        },7,13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the 《隐私政策》 range opens the web view with that page's address and title.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 隐私政策
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", "https://app.example/website/PrivateAgreement.html");
                bundle.putSerializable("title", "隐私政策");
                JumpItent.jump(LoginActivity.this, WebViewActivity.class,bundle);
            }
        },14,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#2778FF"));
                tp.setUnderlineText(false);
            }
        },14,20,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Spans are attached before the text is set, and ClickableSpan needs the movement method
        // below to receive taps.
        vb.tvLoginRead.setText(spannable);
        CustomLinkMovementMethod customLinkMovementMethod = new CustomLinkMovementMethod();
        // A text click reported by this movement method toggles the agreement flag and checkbox
        // image the same way the image click does.
        customLinkMovementMethod.setOnTextClickListener(new CustomLinkMovementMethod.TextClickedListener() {
            @Override
            public void onTextClicked() {
                isReading = !isReading;
                if (isReading) {
                    vb.ivLoginReading.setImageResource(R.mipmap.login_reading_on);
                }else {
                    vb.ivLoginReading.setImageResource(R.mipmap.login_reading_off);
                }
            }
        });
        vb.tvLoginRead.setMovementMethod(customLinkMovementMethod);
    }

}
