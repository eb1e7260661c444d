/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: the IM
 * client. It talks to an in-process IM server (manager.Server) shared by every client in the process,
 * so what one user sends is there for the other after logging in. A login needs the backend's IM
 * token: base64url of {"userID":"<id>","exp":<epoch millis>}. Callbacks run on the main thread. */
package io.openim.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.manager.ConversationManager;
import io.openim.android.sdk.manager.FriendshipManager;
import io.openim.android.sdk.manager.GroupManager;
import io.openim.android.sdk.manager.MessageManager;

public class OpenIMClient {
    private static OpenIMClient instance;

    public final ConversationManager conversationManager;
    public final MessageManager messageManager;
    public final GroupManager groupManager = new GroupManager();
    public final FriendshipManager friendshipManager = new FriendshipManager();

    private OnConnListener connListener;
    private volatile String loginUserID;

    /** A further client (a second user in the same process) talks to the same server. */
    public OpenIMClient() {
        conversationManager = new ConversationManager(this);
        messageManager = new MessageManager(this);
    }

    public static synchronized OpenIMClient getInstance() {
        if (instance == null) {
            instance = new OpenIMClient();
        }
        return instance;
    }

    /** Only the connection listener is kept; the addresses and log options have no use here. */
    public boolean initSDK(Application application, int platform, String apiUrl, String wsUrl,
                           String storageDir, int logLevel, boolean isLogStandardOutput,
                           String logFilePath, boolean isExternalExtensions, OnConnListener listener) {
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
