/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the IM
 * server inside the process, static so it outlives a logout and is shared by every client. Each
 * user has a box per single-chat conversation holding that user's copies of its messages, oldest
 * first. Listener calls go to the clients logged in as the user concerned, on the main thread. The
 * app's server registers each user's nickname and avatar here (setProfile), as it does with the
 * real IM server; conversations and messages carry the current ones. */
package io.openim.android.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.enums.ConversationType;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;

public final class Server {
    /** user id -> conversation id -> that user's copies of the messages, oldest first */
    private static final Map<String, Map<String, List<Message>>> BOXES = new HashMap<>();
    /** user id -> {nickname, face URL} */
    private static final Map<String, String[]> PROFILES = new HashMap<>();
    private static int seq;
    static final List<ConversationManager> CONVERSATION_MANAGERS = new ArrayList<>();
    static final List<MessageManager> MESSAGE_MANAGERS = new ArrayList<>();

    private Server() {
    }

    /** The app's server registers or updates a user's nickname and avatar. */
    public static synchronized void setProfile(String userID, String nickname, String faceURL) {
        PROFILES.put(userID, new String[]{nickname, faceURL});
    }

    private static String[] profile(String user) {
        return PROFILES.getOrDefault(user, new String[]{user, null});
    }

    /** A copy of m that carries its sender's current nickname and avatar. */
    private static Message withSender(Message m) {
        String[] sender = profile(m.getSendID());
        Message copy = m.clone();
        copy.setSenderNickname(sender[0]);
        copy.setSenderFaceUrl(sender[1]);
        return copy;
    }

    static String conversationID(String a, String b) {
        return a.compareTo(b) < 0 ? "si_" + a + "_" + b : "si_" + b + "_" + a;
    }

    static synchronized ConversationInfo info(String user, String peer) {
        String id = conversationID(user, peer);
        int unread = 0;
        long latest = 0;
        for (Message m : boxes(user).getOrDefault(id, Collections.emptyList())) {
            if (!m.isRead() && !user.equals(m.getSendID())) unread++;
            latest = Math.max(latest, m.getSendTime());
        }
        String[] profile = profile(peer);
        return new ConversationInfo(id, peer, profile[0], profile[1], unread, latest);
    }

    /** Newest conversation first. */
    static synchronized List<ConversationInfo> conversations(String user) {
        List<ConversationInfo> list = new ArrayList<>();
        for (List<Message> box : boxes(user).values()) {
            list.add(info(user, peer(user, box.get(0))));
        }
        list.sort((a, b) -> Long.compare(b.getLatestMsgSendTime(), a.getLatestMsgSendTime()));
        return list;
    }

    static synchronized int totalUnread(String user) {
        int total = 0;
        for (ConversationInfo info : conversations(user)) total += info.getUnreadCount();
        return total;
    }

    /** Up to count messages just before start (the newest ones when start has no id), oldest first. */
    static synchronized List<Message> history(String user, String conversationID, Message start, int count) {
        List<Message> box = boxes(user).getOrDefault(conversationID, Collections.emptyList());
        int end = start == null || start.getClientMsgID() == null ? box.size() : Math.max(box.indexOf(start), 0);
        List<Message> page = new ArrayList<>();
        for (Message m : box.subList(Math.max(0, end - count), end)) page.add(withSender(m));
        return page;
    }

    /** Stores a copy for the sender and one for the receiver and tells both; returns the sender's. */
    static synchronized Message send(MessageManager from, String sendID, Message msg, String recvID) {
        Message stored = msg.clone();
        stored.setSendID(sendID);
        stored.setRecvID(recvID);
        stored.setSessionType(ConversationType.SINGLE_CHAT);
        stored.setSeq(++seq);
        stored.setSendTime(System.currentTimeMillis());
        stored.setStatus(2); // sent
        stored.setRead(false);
        String id = conversationID(sendID, recvID);
        conversationChanged(sendID, recvID, store(sendID, id, stored));
        if (!recvID.equals(sendID)) {
            Message received = stored.clone();
            boolean isNew = store(recvID, id, received);
            Message delivered = withSender(received);
            forMessages(recvID, from, l -> l.onRecvNewMessage(delivered));
            conversationChanged(recvID, sendID, isNew);
        }
        return withSender(stored);
    }

    /** Marks what user received in the conversation read (only ids when given) and sends a receipt. */
    static synchronized void markRead(String user, String conversationID, List<String> ids) {
        List<Message> box = boxes(user).get(conversationID);
        if (box == null) return;
        String peer = peer(user, box.get(0));
        List<Message> peerBox = boxes(peer).getOrDefault(conversationID, Collections.emptyList());
        List<String> read = new ArrayList<>();
        for (Message m : box) {
            if (m.isRead() || user.equals(m.getSendID()) || (ids != null && !ids.contains(m.getClientMsgID()))) continue;
            m.setRead(true);
            int i = peerBox.indexOf(m);
            if (i >= 0) peerBox.get(i).setRead(true);
            read.add(m.getClientMsgID());
        }
        conversationChanged(user, peer, false);
        if (!read.isEmpty()) {
            ReadReceiptInfo receipt = new ReadReceiptInfo(user, read, System.currentTimeMillis());
            forMessages(peer, null, l -> l.onRecvC2CReadReceipt(Collections.singletonList(receipt)));
        }
    }

    static synchronized void delete(String user, String conversationID) {
        boxes(user).remove(conversationID);
        int total = totalUnread(user);
        forConversations(user, l -> l.onTotalUnreadMessageCountChanged(total));
    }

    /** The client's user, or null after failing callBack with 401. */
    static String loggedIn(OpenIMClient client, OnBase<?> callBack) {
        String me = client.getLoginUserID();
        if (me == null) Server.error(callBack, 401, "not logged in");
        return me;
    }

    static <T> void success(OnBase<T> callBack, T data) {
        if (callBack != null) post(() -> callBack.onSuccess(data));
    }

    static void error(OnBase<?> callBack, int code, String error) {
        if (callBack != null) post(() -> callBack.onError(code, error));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Map<String, List<Message>> boxes(String user) {
        return BOXES.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private static String peer(String user, Message m) {
        return user.equals(m.getSendID()) ? m.getRecvID() : m.getSendID();
    }

    /** Adds m to the user's box; true when that makes a new conversation. */
    private static boolean store(String user, String conversationID, Message m) {
        List<Message> box = boxes(user).get(conversationID);
        if (box == null) {
            box = new ArrayList<>();
            boxes(user).put(conversationID, box);
        }
        box.add(m);
        return box.size() == 1;
    }

    private static void conversationChanged(String user, String peer, boolean isNew) {
        List<ConversationInfo> list = Collections.singletonList(info(user, peer));
        int total = totalUnread(user);
        forConversations(user, l -> {
            if (isNew) l.onNewConversation(list);
            else l.onConversationChanged(list);
            l.onTotalUnreadMessageCountChanged(total);
        });
    }

    private static void forConversations(String user, Consumer<OnConversationListener> call) {
        for (ConversationManager m : CONVERSATION_MANAGERS) {
            OnConversationListener l = m.listener;
            if (l != null && user.equals(m.client.getLoginUserID())) post(() -> call.accept(l));
        }
    }

    private static void forMessages(String user, MessageManager except, Consumer<OnAdvanceMsgListener> call) {
        for (MessageManager m : MESSAGE_MANAGERS) {
            OnAdvanceMsgListener l = m.listener;
            if (l != null && m != except && user.equals(m.client.getLoginUserID())) post(() -> call.accept(l));
        }
    }
}
