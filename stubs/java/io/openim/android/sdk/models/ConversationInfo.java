/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: a
 * single-chat conversation as the in-process IM server reports it to one of its two users. */
package io.openim.android.sdk.models;

import io.openim.android.sdk.enums.ConversationType;

public class ConversationInfo {
    private final String conversationID;
    private final String userID;
    private final String showName;
    private final String faceURL;
    private final int unreadCount;
    private final long latestMsgSendTime;

    public ConversationInfo(String conversationID, String userID, String showName, String faceURL,
                            int unreadCount, long latestMsgSendTime) {
        this.conversationID = conversationID;
        this.userID = userID;
        this.showName = showName;
        this.faceURL = faceURL;
        this.unreadCount = unreadCount;
        this.latestMsgSendTime = latestMsgSendTime;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getConversationType() {
        return ConversationType.SINGLE_CHAT;
    }

    /** The peer's user id. */
    public String getUserID() {
        return userID;
    }

    /** The peer's nickname as the app's server registered it, else the peer's user id. */
    public String getShowName() {
        return showName;
    }

    /** The peer's avatar as the app's server registered it, or null. */
    public String getFaceURL() {
        return faceURL;
    }

    /** Groups are not served, so never an @ or a group notice. */
    public int getGroupAtType() {
        return 0;
    }

    /** 0: messages are received normally (do-not-disturb is never set here). */
    public int getRecvMsgOpt() {
        return 0;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public long getLatestMsgSendTime() {
        return latestMsgSendTime;
    }
}
