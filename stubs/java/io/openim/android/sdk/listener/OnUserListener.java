/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: user
 * profile events; the app only keeps a list of these, and no profile event is sent here. */
package io.openim.android.sdk.listener;

public interface OnUserListener {
}
