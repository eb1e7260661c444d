/* Stand-in for the JCameraView library (com.cjt2325.cameralibrary), not served by the registry:
 * receives a taken photo or a recorded video. The stand-in camera never captures anything. */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
