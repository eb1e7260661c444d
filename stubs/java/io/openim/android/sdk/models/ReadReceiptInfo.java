/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: a read
 * receipt: the reader, the messages read and when. */
package io.openim.android.sdk.models;

import java.util.List;

public class ReadReceiptInfo {
    private final String userID;
    private final List<String> msgIDList;
    private final long readTime;

    public ReadReceiptInfo(String userID, List<String> msgIDList, long readTime) {
        this.userID = userID;
        this.msgIDList = msgIDList;
        this.readTime = readTime;
    }

    public String getUserID() {
        return userID;
    }

    /** Groups are not served: receipts come from single chats only. */
    public String getGroupID() {
        return "";
    }

    public List<String> getMsgIDList() {
        return msgIDList;
    }

    public long getReadTime() {
        return readTime;
    }
}
