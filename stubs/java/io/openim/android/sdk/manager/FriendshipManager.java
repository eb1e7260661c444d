/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: friends
 * are not served here, so no friend event is ever sent and the listener is not kept. */
package io.openim.android.sdk.manager;

import io.openim.android.sdk.listener.OnFriendshipListener;

public class FriendshipManager {
    public void setOnFriendshipListener(OnFriendshipListener listener) {
    }
}
