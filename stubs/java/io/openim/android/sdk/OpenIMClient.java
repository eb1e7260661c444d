/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the IM
 * client. It talks to an in-process IM server (manager.Server) shared by every client in the process,
 * so what one user sends is there for the other after logging in. A login needs the backend's IM
 * token: base64url of {"userID":"<id>","exp":<epoch millis>}. As on the real server, a user is
 * online on one device per platform: a login kicks out his other client of the same platform.
 * Callbacks run on the main thread. */
package io.openim.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;

public class OpenIMClient {
    private static OpenIMClient instance;
    private static final List<OpenIMClient> CLIENTS = new ArrayList<>();

    public final ConversationManager conversationManager;
    public final MessageManager messageManager;
    public final GroupManager groupManager = new GroupManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();

    private OnConnListener connListener;
    private int platform;
    private volatile String loginUserID;

    /** A further client (a second user in the same process) talks to the same server. */
    public OpenIMClient() {
        conversationManager = new ConversationManager(this);
        messageManager = new MessageManager(this);
        synchronized (CLIENTS) {
            CLIENTS.add(this);
        }
    }

    public static synchronized OpenIMClient getInstance() {
        if (instance == null) {
            instance = new OpenIMClient();
        }
        return instance;
    }

    /** Only the platform and the connection listener are kept; the addresses and log options have no use here. */
    public boolean initSDK(Application application, int platform, String apiUrl, String wsUrl,
                           String storageDir, int logLevel, boolean isLogStandardOutput,
                           String logFilePath, boolean isExternalExtensions, OnConnListener listener) {
        this.platform = platform;
        connListener = listener;
        return true;
    }

    /**
     * A token that does not decode to uid fails with 401; an expired one fails with 401 too and is
     * reported to the connection listener's onUserTokenExpired.
     */
    public void login(OnBase<String> callBack, String uid, String token) {
        long exp = expiry(uid, token);
        boolean valid = exp > System.currentTimeMillis();
        if (valid) {
            loginUserID = uid;
            kickOthers(uid);
        }
        OnConnListener listener = connListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exp < 0) {
                callBack.onError(401, "IM token invalid");
            } else if (!valid) {
                if (listener != null) listener.onUserTokenExpired();
                callBack.onError(401, "IM token expired");
            } else {
                if (listener != null) {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
                callBack.onSuccess("");
            }
        });
    }

    /** The server keeps the user's conversations and messages for the next login. */
    public void logout(OnBase<String> callBack) {
        loginUserID = null;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(""));
    }

    /** 3 = logged in, 1 = logged out. */
    public int getLoginStatus() {
        return loginUserID != null ? 3 : 1;
    }

    /** The logged-in user's id, or null. */
    public String getLoginUserID() {
        return loginUserID;
    }

    /** Logs out the user's other clients of this platform and tells each it was kicked offline. */
    private void kickOthers(String uid) {
        synchronized (CLIENTS) {
            for (OpenIMClient other : CLIENTS) {
                if (other == this || other.platform != platform || !uid.equals(other.loginUserID)) continue;
                other.loginUserID = null;
                OnConnListener listener = other.connListener;
                if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onKickedOffline);
            }
        }
    }

    /** The token's expiry when it decodes and names uid, otherwise -1. */
    private static long expiry(String uid, String token) {
        try {
            JSONObject json = new JSONObject(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
            return json.getString("userID").equals(uid) ? json.getLong("exp") : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
