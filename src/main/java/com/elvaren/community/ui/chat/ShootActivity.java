/*
 * Hosts a camera view that can both take photos and record video, and returns what it captures to
 * the caller. A photo is saved as an image file and its path returned. A recorded video returns
 * its own path plus the path of a saved copy of its first frame. The left button and a camera-open
 * error finish the activity without setting a result, so the caller sees a cancelled result.
 */
package com.elvaren.community.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.elvaren.community.base.BaseActivity;
import com.elvaren.community.base.C;
import com.elvaren.community.databinding.ActivityTakePicBinding;
import com.elvaren.community.utils.IM.Constant;
import com.elvaren.community.utils.IM.MediaFileUtil;

/**
 * Camera for the chat: a photo comes back as "fileUrl"; a video as "fileUrl" plus its first frame
 * saved as "firstFrameUrl" (RESULT_OK).
 */
public class ShootActivity extends BaseActivity<ActivityTakePicBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Videos are written to a video folder inside C.filePath, while captured images and first
        // frames go to Constant.PICTURE_DIR.
        vb.jcameraview.setSaveVideoPath(C.filePath + "video/");
        vb.jcameraview.setFeatures(JCameraView.BUTTON_STATE_BOTH);
        vb.jcameraview.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                Intent intent = new Intent();
                // The extra holds whatever path saveBitmap returns for the saved photo.
                intent.putExtra("fileUrl", MediaFileUtil.saveBitmap(bitmap, Constant.PICTURE_DIR, false));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = new Intent();
                intent.putExtra("fileUrl", url);
                intent.putExtra("firstFrameUrl", MediaFileUtil.saveBitmap(firstFrame, Constant.PICTURE_DIR, false));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        vb.jcameraview.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                ToastUtils.showShort("相机打开失败");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // Unlike onError, a missing recording permission only shows a notice and does not
                // finish the activity.
                ToastUtils.showShort("没有录音权限");
            }
        });
        vb.jcameraview.setLeftClickListener(this::finish);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initImmersionBar() {
        // Hides both the status bar and the navigation bar so the camera preview fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the camera view follows the activity through resume and pause.
        vb.jcameraview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vb.jcameraview.onPause();
    }
}
