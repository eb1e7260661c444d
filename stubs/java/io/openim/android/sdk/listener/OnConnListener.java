/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * connection state of the client, called on the main thread. */
package io.openim.android.sdk.listener;

public interface OnConnListener {
    void onConnectFailed(long code, String error);

    void onConnectSuccess();

    void onConnecting();

    void onKickedOffline();

    void onUserTokenExpired();
}
