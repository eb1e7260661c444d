/* Stand-in for JPush (cn.jpush.android.api), not served by the registry: no push service here, so
 * the setup and alias calls are accepted and nothing is pushed. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
