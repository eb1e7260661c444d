/*
 * Settings hub that opens the sub-screens for messages, block list, display and about, and opens
 * web pages for the user agreement and privacy policy. It also starts a dial intent for the
 * service line. Logout and account deletion each ask for confirmation in a popup, call the server,
 * and on success clear the local session, the push alias and the IM login before closing. Every
 * exit through onBackPressed returns result code 6 to the caller.
 */
package com.elvaren.community.ui.mine.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SnackbarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.R;
import com.elvaren.community.base.App;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.Token;
import com.elvaren.community.bean.msg.MsgNoReadBean;
import com.elvaren.community.databinding.ActivityMineSettingBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.ui.webview.WebViewActivity;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SettingActivity extends BaseActivity<ActivityMineSettingBinding> implements View.OnClickListener {

    @Override
    protected void initData() {

    }

    protected void initView(Bundle savedInstanceState) {
        vb.headView.tvTitle.setText("设置中心");
    }

    @Override
    public void initListener() {
        vb.llSettingMsg.setOnClickListener(this);
        vb.llBlacklist.setOnClickListener(this);
        vb.llSettingShow.setOnClickListener(this);
        vb.headView.ibNavLeft.setOnClickListener(this);
        vb.llOutLogin.setOnClickListener(this);
        vb.llApp.setOnClickListener(this);
        vb.llPrivacy.setOnClickListener(this);
        vb.llDelUser.setOnClickListener(this);
        vb.llUserAgreement.setOnClickListener(this);
        vb.llCall.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the two web-page cases fill bundle. Every other case leaves it null.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.ib_nav_left:
                onBackPressed();
                break;
            case R.id.ll_setting_msg:
                JumpItent.jump(this, MsgSettingActivity.class);
                break;
            case R.id.ll_blacklist:
                JumpItent.jump(this, BlackListActivity.class);
                break;
            case R.id.ll_setting_show:
                JumpItent.jump(this, ShowSettingActivity.class);
                break;
            case R.id.ll_app:
                JumpItent.jump(this, AboutUsActivity.class);
                break;
            case R.id.ll_out_login:
                popLogOut();
                break;
            case R.id.ll_user_agreement:
                bundle = new Bundle();
                // WebViewActivity receives the page address under "url" and its header text under
                // "title".
                bundle.putSerializable("url", "https://app.example/website/UserAgreement.html");
                bundle.putSerializable("title", "用户协议");
                JumpItent.jump(this, WebViewActivity.class, bundle);
                break;
            case R.id.ll_privacy:

                bundle = new Bundle();
                bundle.putSerializable("url", "https://app.example/website/PrivateAgreement.html");
                bundle.putSerializable("title", "隐私政策");
                JumpItent.jump(this, WebViewActivity.class, bundle);

                break;
            case R.id.ll_del_user:
                popDelUser();
                break;
            case R.id.ll_call:
                // ACTION_DIAL only opens the dialer with the number filled in. No call is placed,
                // so no call permission is needed.
                Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(vb.headView.flNav).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(true).navigationBarColor(R.color.white).init();
    }

    /**
     * Runs only after the user confirms in popLogOut. Local state is cleared only when the server
     * reports success. On failure the user stays logged in and sees the server message.
     */
    public void outLogin() {
        RetrofitHelper.getApiService().outLogin().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<String> basicResponse) {
                        if (basicResponse.isSuccess()) {
                            // Clears the stored token first, then the in-memory login flag, user
                            // and token on App, and sets the unread counters to all zeros.
                            Token.clear();
                            App.getInstance().isLogin = false;
                            App.getInstance().userBean = null;
                            App.getInstance().token = null;
                            App.getInstance().countMsg = new MsgNoReadBean(0, 0, 0, 0, 0);

                            // Removes this device's push alias, using sequence number 1, so pushes
                            // for this account stop arriving here.
                            JPushInterface.deleteAlias(SettingActivity.this, 1);

                            // The IM logout runs without waiting. Both callbacks are empty, so its
                            // result does not affect closing the screen.
                            OpenIMClient.getInstance().logout(new OnBase<String>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(String s) {

                                }
                            });
                            // Closes the screen through the override below, so the caller still
                            // receives result 6.
                            onBackPressed();
                        } else {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs only after confirmation in popDelUser. It clears the same local session, push alias and
     * IM login as outLogin, but only after the server confirms the account is deleted.
     */
    public void deleteUser() {
        RetrofitHelper.getApiService().deleteUser().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<String>>() {
                    @Override
                    public void onSuccess(@NonNull BasicResponse<String> basicResponse) {
                        if (basicResponse.isSuccess()) {
                            Token.clear();
                            App.getInstance().isLogin = false;
                            App.getInstance().userBean = null;
                            App.getInstance().token = null;
                            App.getInstance().countMsg = new MsgNoReadBean(0, 0, 0, 0, 0);

                            JPushInterface.deleteAlias(SettingActivity.this, 1);

                            OpenIMClient.getInstance().logout(new OnBase<String>() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess(String s) {

                                }
                            });
                            onBackPressed();
                        } else {
                            showSnake(basicResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows a one-time confirm dialog. Confirm calls outLogin, and cancel only dismisses any
     * visible snackbar.
     */
    private void popLogOut() {
        new XPopup.Builder(this).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm("退出登录", "是否退出当前账号", "取消", "确认",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                outLogin();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                SnackbarUtils.dismiss();
                            }
                        }, false)
                .show();
    }

    /**
     * The same confirm-dialog pattern as popLogOut, with confirm calling deleteUser.
     */
    private void popDelUser() {
        new XPopup.Builder(this).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm("注销账号", "注销后，账号全部信息将被清除，永久无法找回。", "取消", "确认",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteUser();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                SnackbarUtils.dismiss();
                            }
                        }, false)
                .show();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so it is delivered.
        // Every exit returns code 6, whether from the back key, the nav button, logout or
        // deletion.
        setResult(6);
        super.onBackPressed();
    }
}
