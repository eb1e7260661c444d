/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the
 * logged-in user's single-chat conversations on the in-process server (Server). Groups are not
 * served: other session types fail with 400. */
package io.openim.android.sdk.manager;

import java.util.ArrayList;
import java.util.List;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ConversationType;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.NotDisturbInfo;

public class ConversationManager {
    final OpenIMClient client;
    OnConversationListener listener;

    public ConversationManager(OpenIMClient client) {
        this.client = client;
        synchronized (Server.class) {
            Server.CONVERSATION_MANAGERS.add(this);
        }
    }

    public void setOnConversationListener(OnConversationListener listener) {
        this.listener = listener;
    }

    /** The conversation with sourceId, also before any message was exchanged. */
    public void getOneConversation(OnBase<ConversationInfo> callBack, String sourceId, int sessionType) {
        String me = Server.loggedIn(client, callBack);
        if (me == null) return;
        if (sessionType != ConversationType.SINGLE_CHAT) {
            Server.error(callBack, 400, "only single chats are served");
            return;
        }
        Server.success(callBack, Server.info(me, sourceId));
    }

    /** Newest conversation first. */
    public void getAllConversationList(OnBase<List<ConversationInfo>> callBack) {
        String me = Server.loggedIn(client, callBack);
        if (me != null) Server.success(callBack, Server.conversations(me));
    }

    /** Do-not-disturb is never set here: every conversation receives normally. */
    public void getConversationRecvMessageOpt(OnBase<List<NotDisturbInfo>> callBack, List<String> conversationIDs) {
        List<NotDisturbInfo> list = new ArrayList<>();
        for (String ignored : conversationIDs) list.add(new NotDisturbInfo());
        Server.success(callBack, list);
    }

    /** No group @ marks exist here, so there is nothing to reset. */
    public void resetConversationGroupAtType(OnBase<String> callBack, String conversationID) {
        Server.success(callBack, "");
    }

    /** Removes the conversation and its messages for the logged-in user only. */
    public void deleteConversationAndDeleteAllMsg(OnBase<String> callBack, String conversationID) {
        String me = Server.loggedIn(client, callBack);
        if (me == null) return;
        Server.delete(me, conversationID);
        Server.success(callBack, "");
    }

    public void getTotalUnreadMsgCount(OnBase<String> callBack) {
        String me = Server.loggedIn(client, callBack);
        if (me != null) Server.success(callBack, String.valueOf(Server.totalUnread(me)));
    }
}
