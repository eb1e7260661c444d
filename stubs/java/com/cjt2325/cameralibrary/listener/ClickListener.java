/* Stand-in for the JCameraView library (com.cjt2325.cameralibrary), not served by the registry:
 * a click on one of the camera view's buttons. */
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
