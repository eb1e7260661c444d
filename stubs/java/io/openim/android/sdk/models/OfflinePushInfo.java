/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: offline
 * push options; nothing is pushed here. */
package io.openim.android.sdk.models;

public class OfflinePushInfo {
}
