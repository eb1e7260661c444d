package com.elvaren.community.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.SelectLimitType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.interfaces.OnRecordAudioInterceptListener;
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.luck.picture.lib.utils.ToastUtils;

import java.io.File;

/**
 * Listeners and paths shared by the screens that open PictureSelector. Construct it with the
 * screen's context before using the static members.
 */
public class PictureSelectorUtils {

    private static Context context;

    public PictureSelectorUtils(Context context) {
        PictureSelectorUtils.context = context.getApplicationContext();
    }

    /**
     * The app's own "Sandbox" folder (under its external files) for camera, audio and sandbox
     * queries, with a trailing separator.
     */
    public static String getSandboxCameraOutputPath() {
        File dir = new File(context.getExternalFilesDir(""), "Sandbox");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Picture editing needs an editor (uCrop), which the app does not have: no edit listener, so
     * PictureSelector shows no edit button.
     */
    public static OnMediaEditInterceptListener getCustomEditMediaEvent() {
        return null;
    }

    /**
     * Copies a picked content Uri into the app's sandbox so it can be read as a file.
     */
    public static class MeSandboxFileEngine implements UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }

    /**
     * Own wording for the two limits the app's pickers can hit; the rest keep the library's text.
     */
    public static class MeOnSelectLimitTipsListener implements OnSelectLimitTipsListener {
        @Override
        public boolean onSelectLimitTips(Context context, LocalMedia media, SelectorConfig config, int limitType) {
            if (limitType == SelectLimitType.SELECT_MAX_SELECT_LIMIT) {
                ToastUtils.showToast(context, "最多只能选择" + config.maxSelectNum + "个");
                return true;
            }
            if (limitType == SelectLimitType.SELECT_NOT_WITH_SELECT_LIMIT) {
                ToastUtils.showToast(context, "不能同时选择图片和视频");
                return true;
            }
            return false;
        }
    }

    /**
     * Records audio with the system recorder, asking for the microphone first if needed.
     */
    public static class MeOnRecordAudioInterceptListener implements OnRecordAudioInterceptListener {
        @Override
        public void onRecordAudio(Fragment fragment, int requestCode) {
            String[] recordAudio = {Manifest.permission.RECORD_AUDIO};
            if (PermissionChecker.isCheckSelfPermission(fragment.getContext(), recordAudio)) {
                startRecordSoundAction(fragment, requestCode);
            } else {
                PermissionChecker.getInstance().requestPermissions(fragment, recordAudio, new PermissionResultCallback() {
                    @Override
                    public void onGranted() {
                        startRecordSoundAction(fragment, requestCode);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showToast(fragment.getContext(), "缺少录音权限");
                    }
                });
            }
        }

        private void startRecordSoundAction(Fragment fragment, int requestCode) {
            Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                ToastUtils.showToast(fragment.getContext(), "没有可用的录音程序");
            }
        }
    }
}
