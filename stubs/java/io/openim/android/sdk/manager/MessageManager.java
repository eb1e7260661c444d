/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: builds,
 * sends and pages the logged-in user's single-chat messages on the in-process server (Server).
 * Media are not uploaded: a message keeps its local file paths as its URLs. */
package io.openim.android.sdk.manager;

import android.text.TextUtils;

import java.util.List;
import java.util.UUID;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnMsgSendCallback;
import io.openim.android.sdk.models.AdvancedMessage;
import io.openim.android.sdk.models.CustomElem;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.OfflinePushInfo;
import io.openim.android.sdk.models.PictureElem;
import io.openim.android.sdk.models.SoundElem;
import io.openim.android.sdk.models.TextElem;
import io.openim.android.sdk.models.VideoElem;

/**
 * Each create method stamps a fresh dashless UUID, the logged-in sender and the current time;
 * sends, history pages and read marks first require a login, then go to Server.
 */
public class MessageManager {
    final OpenIMClient client;
    OnAdvanceMsgListener listener;

    public MessageManager(OpenIMClient client) {
        this.client = client;
        synchronized (Server.class) {
            Server.MESSAGE_MANAGERS.add(this);
        }
    }

    public void setAdvancedMsgListener(OnAdvanceMsgListener listener) {
        this.listener = listener;
    }

    public Message createTextMessage(String text) {
        Message message = create(101);
        message.setTextElem(new TextElem(text));
        return message;
    }

    public Message createImageMessageFromFullPath(String imagePath) {
        Message message = create(102);
        message.setPictureElem(new PictureElem(imagePath));
        return message;
    }

    public Message createSoundMessageFromFullPath(String soundPath, long duration) {
        Message message = create(103);
        message.setSoundElem(new SoundElem(soundPath, duration));
        return message;
    }

    public Message createVideoMessageFromFullPath(String videoPath, String videoType, long duration, String snapshotPath) {
        Message message = create(104);
        // videoType is dropped in this stub, while the OpenIM SDK keeps it in the video element.
        message.setVideoElem(new VideoElem(videoPath, duration, snapshotPath));
        return message;
    }

    /** The app's share card: its JSON travels in the extension. */
    public Message createCustomMessage(String data, String extension, String description) {
        Message message = create(110);
        // Only the extension is kept in this stub; the OpenIM SDK's custom element also carries
        // data and description.
        message.setCustomElem(new CustomElem(extension));
        return message;
    }

    /** To one user (recvGid empty); groups are not served and fail with 400. */
    public void sendMessage(OnMsgSendCallback callBack, Message message, String recvUid, String recvGid,
                            OfflinePushInfo offlinePushInfo) {
        String me = Server.loggedIn(client, callBack);
        if (me == null) return;
        if (!TextUtils.isEmpty(recvGid) || TextUtils.isEmpty(recvUid)) {
            Server.error(callBack, 400, "only single chats are served");
            return;
        }
        Server.success(callBack, Server.send(this, me, message, recvUid));
    }

    /** Up to count messages before startMsg (the newest when startMsg is a new Message), oldest first. */
    public void getAdvancedHistoryMessageList(OnBase<AdvancedMessage> callBack, String conversationID,
                                              Message startMsg, int count) {
        String me = Server.loggedIn(client, callBack);
        if (me != null) Server.success(callBack, new AdvancedMessage(Server.history(me, conversationID, startMsg, count)));
    }

    public void markConversationMessageAsRead(String conversationID, OnBase<String> callBack) {
        String me = Server.loggedIn(client, callBack);
        if (me == null) return;
        Server.markRead(me, conversationID, null);
        Server.success(callBack, "");
    }

    public void markMessagesAsReadByMsgID(String conversationID, List<String> clientMsgIDs, OnBase<String> callBack) {
        String me = Server.loggedIn(client, callBack);
        if (me == null) return;
        Server.markRead(me, conversationID, clientMsgIDs);
        Server.success(callBack, "");
    }

    private Message create(int contentType) {
        Message message = new Message();
        message.setClientMsgID(UUID.randomUUID().toString().replace("-", ""));
        message.setSendID(client.getLoginUserID());
        message.setSendTime(System.currentTimeMillis());
        message.setContentType(contentType);
        return message;
    }
}
