/* Stand-in for the JCameraView library (com.cjt2325.cameralibrary), not served by the registry:
 * told when the camera or the microphone fails. */
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
