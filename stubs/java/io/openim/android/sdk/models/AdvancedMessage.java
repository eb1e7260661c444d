/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: one
 * page of history, oldest message first. */
package io.openim.android.sdk.models;

import java.util.List;

public class AdvancedMessage {
    private final List<Message> messageList;

    public AdvancedMessage(List<Message> messageList) {
        this.messageList = messageList;
    }

    public List<Message> getMessageList() {
        return messageList;
    }
}
