/* Stand-in for JCore (cn.jiguang.api.utils), not served by the registry: the data-collection
 * consent switch; nothing is collected here. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
