/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: a
 * revoked message. The app offers no revoke, so the in-process server never sends one. */
package io.openim.android.sdk.models;

public class RevokedInfo {
    private String clientMsgID;
    private String revokerID;
    private String revokerNickname;
    private String sourceMessageSendID;
    private String sourceMessageSenderNickname;

    public String getClientMsgID() {
        return clientMsgID;
    }

    public String getRevokerID() {
        return revokerID;
    }

    public String getRevokerNickname() {
        return revokerNickname;
    }

    public String getSourceMessageSendID() {
        return sourceMessageSendID;
    }

    public String getSourceMessageSenderNickname() {
        return sourceMessageSenderNickname;
    }
}
