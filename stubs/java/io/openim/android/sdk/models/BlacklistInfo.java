/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: a type
 * the app's listeners name; friends, groups and message extensions are not served here. */
package io.openim.android.sdk.models;

public class BlacklistInfo {
}
