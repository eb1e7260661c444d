/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: the
 * Activity Douyin calls back into; Douyin is not available here, so it just closes. */
package com.umeng.socialize.douyin;

import android.app.Activity;
import android.os.Bundle;

public class DYCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
