/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: groups
 * are not served here, so no group event is ever sent and the listener is not kept. */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.listener.OnGroupListener;

public class GroupManager {
    public void setOnGroupListener(OnGroupListener listener) {
    }
}
