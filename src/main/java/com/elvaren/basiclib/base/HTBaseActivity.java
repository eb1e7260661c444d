package com.elvaren.basiclib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.manager.AppManager;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * AppCompat activity with RxLifecycle (bindToLifecycle). Every activity is put on the app's
 * activity stack here; BaseActivity takes it off again in onDestroy.
 */
public abstract class HTBaseActivity extends RxAppCompatActivity {

    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    //Toast提示
    public void showSnake(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * A plain spinner dialog; the user can close it with back.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
