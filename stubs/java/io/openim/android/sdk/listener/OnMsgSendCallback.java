/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * result of sending a message; onSuccess gets the server's copy. */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.Message;

public interface OnMsgSendCallback extends OnBase<Message> {
    void onProgress(long progress);
}
