/* Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): the served one fails under
 * Robolectric. The app's configuration calls are accepted; there is no analytics service here. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
