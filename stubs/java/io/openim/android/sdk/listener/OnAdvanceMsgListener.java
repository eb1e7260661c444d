/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry:
 * messages arriving for the logged-in user, called on the main thread. */
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

public interface OnAdvanceMsgListener {
    void onRecvNewMessage(Message msg);

    void onRecvC2CReadReceipt(List<ReadReceiptInfo> list);

    void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list);

    void onRecvMessageRevokedV2(RevokedInfo info);

    void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> list);

    void onRecvMessageExtensionsDeleted(String msgID, List<String> list);

    void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> list);

    void onMsgDeleted(Message message);

    void onRecvOfflineNewMessage(List<Message> msg);
}
