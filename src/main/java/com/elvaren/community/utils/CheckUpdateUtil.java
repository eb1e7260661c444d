/*
 * App update flow: sends the installed version to the server and, when the reply says a newer one
 * exists, offers it in a dialog. Confirming starts download, which shows a progress dialog while
 * FileDownloader writes the apk to the app's external files folder. When the download completes,
 * install hands the apk to the package installer. The byUser flag only decides whether a failed
 * check or an up-to-date result is toasted.
 */
package com.elvaren.community.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.bean.AppVersionBean;
import com.elvaren.community.databinding.DialogCheckUpdateBinding;
import com.elvaren.community.databinding.DialogCheckUpdateProgressBinding;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.community.utils.system.SystemUtil;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * App update: asks the server whether a newer version than the installed one exists, offers it
 * in a dialog, downloads the apk with a progress dialog and hands it to the package installer.
 */
public class CheckUpdateUtil {

    /**
     * Silent check at start: only a new version shows anything.
     */
    public static void checkUpdate(Activity activity) {
        check(activity, false);
    }

    /**
     * Check asked for by the user: also says when the app is up to date.
     */
    public static void userCheckUpdate(Activity activity) {
        check(activity, true);
    }

    private static void check(Activity activity, boolean byUser) {
        PackageInfo packageInfo = SystemUtil.getPackageInfo(activity);
        Map<String, Object> map = new HashMap<>();
        // The server compares against these two values read from the installed package.
        map.put("versionCode", packageInfo.versionCode);
        map.put("versionName", packageInfo.versionName);
        RetrofitHelper.getApiService().checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<AppVersionBean>>() {
                    @Override
                    public void onSuccess(BasicResponse<AppVersionBean> response) {
                        // A failed or empty reply stays silent on the start-up check and shows the
                        // server message when the user asked.
                        if (!response.isSuccess() || response.getData() == null) {
                            if (byUser) {
                                ToastUtils.showShort(response.getMsg());
                            }
                            return;
                        }
                        AppVersionBean versionBean = response.getData();
                        if (versionBean.getIsNewVersion()) {
                            showUpdateDialog(activity, versionBean);
                        } else if (byUser) {
                            ToastUtils.showShort("当前已是最新版本");
                        }
                    }
                });
    }

    /**
     * isCanUse true means the update is mandatory: no cancel button and the dialog cannot be
     * dismissed.
     */
    private static void showUpdateDialog(Activity activity, AppVersionBean versionBean) {
        // The reply may arrive after the activity began finishing; the dialog is then not shown.
        if (activity.isFinishing()) {
            return;
        }
        DialogCheckUpdateBinding binding = DialogCheckUpdateBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // When the update is mandatory, back and outside taps cannot close the dialog and the
        // cancel view is hidden, so confirm is the only way out.
        dialog.setCancelable(!versionBean.getIsCanUse());
        binding.tvUpdateString.setText(versionBean.getMsg());
        binding.tvCancelUpdate.setVisibility(versionBean.getIsCanUse() ? View.GONE : View.VISIBLE);
        binding.tvCancelUpdate.setOnClickListener(v -> dialog.dismiss());
        binding.tvConfirmUpdate.setOnClickListener(v -> {
            dialog.dismiss();
            download(activity, versionBean);
        });
        dialog.show();
    }

    private static void download(Activity activity, AppVersionBean versionBean) {
        DialogCheckUpdateProgressBinding binding = DialogCheckUpdateProgressBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The progress dialog cannot be cancelled; only the completed, paused or error callbacks
        // close it.
        dialog.setCancelable(false);
        binding.pbUpdate.setMax(100);
        binding.pbUpdate.setProgress(0);
        binding.tvProgress.setText("0%");
        dialog.show();

        // Named by the new version code, for example update_42.apk, in the app's external files
        // folder.
        File apk = new File(activity.getExternalFilesDir(null), "update_" + versionBean.getNewVersionCode() + ".apk");
        FileDownloader.getImpl().create(versionBean.getDownLoadUrl())
                .setPath(apk.getPath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplies in long so large files do not overflow int (30,000,000 bytes
                        // times 100 is 3,000,000,000); an unknown total of 0 or less shows 0%.
                        int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                        binding.pbUpdate.setProgress(percent);
                        binding.tvProgress.setText(percent + "%");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        dialog.dismiss();
                        install(activity, apk);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // A paused download only closes the dialog, with no message.
                        dialog.dismiss();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showShort("下载失败，请稍后重试");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    private static void install(Activity activity, File apk) {
        // The authority must match a FileProvider declared by the app under package name plus
        // ".fileprovider"; the installer gets a content uri.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the file behind the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
