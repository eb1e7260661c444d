/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * receive option of a conversation; do-not-disturb is never set here, so the result is always 0
 * (normal). */
package io.openim.android.sdk.models;

public class NotDisturbInfo {
    public int getResult() {
        return 0;
    }
}
