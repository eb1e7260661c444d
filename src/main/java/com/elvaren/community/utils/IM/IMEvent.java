/*
 * Fans callbacks from the OpenIM client out to any number of app-side listeners, with one
 * process-wide instance from getInstance(). init() must run first: it creates the listener lists
 * and installs one forwarding listener each on the SDK's message, friendship, conversation and
 * group managers. Each forwarder loops over the matching list, so screens subscribe and
 * unsubscribe through the add/remove pairs instead of replacing the SDK's single listener. Some
 * events also act before forwarding: connection failures trigger a reconnect, a kick-offline
 * invalidates the app token, an expired IM token starts resetToken(), and new messages may play a
 * prompt sound and vibrate.
 */
package com.elvaren.community.utils.IM;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.elvaren.community.base.App;
import com.elvaren.community.bean.user.UserLoginBean;
import com.elvaren.community.manager.IMConnManager;
import com.elvaren.community.network.IdeaApiService;
import com.elvaren.community.network.RetrofitHelper;
import com.elvaren.network.rxJava.DefaultObserver;
import com.elvaren.network.rxJava.entity.BasicResponse;
import com.orhanobut.logger.Logger;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnAdvanceMsgListener;
import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener.OnConnListener;
import io.openim.android.sdk.listener.OnConversationListener;
import io.openim.android.sdk.listener.OnFriendshipListener;
import io.openim.android.sdk.listener.OnGroupListener;
import io.openim.android.sdk.listener.OnUserListener;
import io.openim.android.sdk.models.BlacklistInfo;
import io.openim.android.sdk.models.ConversationInfo;
import io.openim.android.sdk.models.FriendApplicationInfo;
import io.openim.android.sdk.models.FriendInfo;
import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;
import io.openim.android.sdk.models.KeyValue;
import io.openim.android.sdk.models.Message;
import io.openim.android.sdk.models.ReadReceiptInfo;
import io.openim.android.sdk.models.RevokedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

//IM监听器回调中心
public class IMEvent {
    private static final String TAG = "IMEvent";
    /**
     * Lazily created singleton, returned by getInstance(); it shares its name with the parameters
     * of the add/remove methods, which shadow it inside those methods.
     */
    private static IMEvent listener;
    /**
     * Each list below stays null until init() runs, so any add/remove call made before init()
     * throws NullPointerException.
     */
    private List<OnConnListener> connListeners;
    private List<OnUserListener> userListeners;
    private List<OnAdvanceMsgListener> advanceMsgListeners;
    private List<OnConversationListener> conversationListeners;
    private List<OnGroupListener> groupListeners;
    private List<OnFriendshipListener> friendshipListeners;

    /**
     * Calling init() a second time replaces every list, dropping all registered listeners, and
     * installs fresh forwarders on the SDK managers.
     */
    public void init() {
        connListeners = new ArrayList<>();
        userListeners = new ArrayList<>();
        advanceMsgListeners = new ArrayList<>();
        conversationListeners = new ArrayList<>();
        groupListeners = new ArrayList<>();
        friendshipListeners = new ArrayList<>();

        // The forwarders are set on OpenIMClient.getInstance() managers, so the SDK instance must
        // already exist when init() is called; the connection forwarder is not installed here but
        // is exposed as the connListener field.
        advanceMsgListener();
        friendshipListener();
        conversationListener();
        groupListeners();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the lists
     * themselves are not guarded by this lock.
     */
    public static synchronized IMEvent getInstance() {
        if (listener == null) {
            listener = new IMEvent();
        }
        return listener;
    }


    public void addConnListener(OnConnListener listener) {
        // contains() uses equals(), so registering the same listener twice is ignored and it still
        // receives each event only once.
        if (!connListeners.contains(listener)) connListeners.add(listener);
    }


    /**
     * Removing a listener that was never added leaves the list unchanged. Listeners should not add
     * or remove themselves from inside a callback, because the for-each dispatch loops would then
     * throw ConcurrentModificationException.
     */
    public void removeConnListener(OnConnListener listener) {
        connListeners.remove(listener);
    }


    public void addConversationListener(OnConversationListener listener) {
        if (!conversationListeners.contains(listener)) conversationListeners.add(listener);
    }


    public void removeConversationListener(OnConversationListener listener) {
        conversationListeners.remove(listener);
    }


    public void addAdvanceMsgListener(OnAdvanceMsgListener listener) {
        if (!advanceMsgListeners.contains(listener)) advanceMsgListeners.add(listener);
    }


    public void removeAdvanceMsgListener(OnAdvanceMsgListener listener) {
        advanceMsgListeners.remove(listener);
    }


    public void addGroupListener(OnGroupListener listener) {
        if (!groupListeners.contains(listener)) groupListeners.add(listener);
    }


    public void removeGroupListener(OnGroupListener listener) {
        groupListeners.remove(listener);
    }


    public void addFriendListener(OnFriendshipListener listener) {
        if (!friendshipListeners.contains(listener)) friendshipListeners.add(listener);
    }


    public void removeFriendListener(OnFriendshipListener listener) {
        friendshipListeners.remove(listener);
    }

    /**
     * 重新获取token
     */
    public void resetToken() {
        Logger.e("重新获取token");
        // Requests a fresh IM token from the app's own backend and, on success, logs in to the IM
        // server again with it.
        IdeaApiService apiService = RetrofitHelper.getApiService();
        Map<String, Object> map = new HashMap<>();
        // The request body carries only the fixed platformId value 2; the user identity is not
        // sent in this map.
        map.put("platformId", 2);

        // Results are observed on the Android main thread, so the token update and the login call
        // below both start there.
        apiService.getUserToken(map)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<UserLoginBean>>() {

                    @Override
                    public void onSuccess(BasicResponse<UserLoginBean> response) {
                        // The new token is applied only when the response reports success and
                        // carries data; otherwise nothing changes and the stale token stays in
                        // place.
                        if (response.isSuccess() &&
                                response.getData() != null) {
                            // The token is stored before login so that the login call below reads
                            // the new value through getImToken().
                            App.getInstance().token.setImToken(response.getData().getToken());
                            // Login uses the stored user id together with the token just saved;
                            // its outcome is only logged, so a failed re-login is not retried
                            // here.
                            OpenIMClient.getInstance().login(new OnBase<String>() {
                                @Override
                                public void onError(int code, String error) {
                                    Logger.e("重新获取token后失败");
                                }

                                @Override
                                public void onSuccess(String data) {
                                    Logger.e("重新获取token后成功");
                                }
                            }, App.getInstance().token.getId(), App.getInstance().token.getImToken());
                        }
                    }
                });
    }

    /**
     * 连接服务器回调
     */
    public OnConnListener connListener = new OnConnListener() {
        // Each handler below does its own work first, such as logging or recovery, and only then
        // forwards the event to every registered OnConnListener in registration order.
        @Override
        public void onConnectFailed(long code, String error) {
            Logger.e("连接服务器失败(" + error + ")");
            Log.e(TAG, "连接服务器失败(" + error + ")");
            // Reconnect is requested before subscribers are told of the failure, so they may
            // already see a new connecting state by the time they react.
            IMConnManager.getInstance().reConnect();

            for (OnConnListener connListener : connListeners) {
                connListener.onConnectFailed(code, error);
            }
        }

        @Override
        public void onConnectSuccess() {
            Log.e(TAG, "已经成功连接到服务器");
            Logger.e("已经成功连接到服务器");

            for (OnConnListener connListener : connListeners) {
                connListener.onConnectSuccess();
            }
        }

        @Override
        public void onConnecting() {
            Log.e(TAG, "正在连接到服务器...");

            for (OnConnListener connListener : connListeners) {
                connListener.onConnecting();
            }
        }

        @Override
        public void onKickedOffline() {
            // Being kicked means the account signed in elsewhere: the user sees a short toast and
            // the app-level token is invalidated before listeners are notified.
            Log.e(TAG, "当前用户被踢下线");
            Logger.e("当前用户被踢下线");
            ToastUtils.showShort("账号已在其他地方登录");
            App.getInstance().onTokenInvalid();
            for (OnConnListener connListener : connListeners) {
                connListener.onKickedOffline();
            }
        }

        @Override
        public void onUserTokenExpired() {
            Logger.e("登录票据已经过期");
            Log.e(TAG, "登录票据已经过期");
            // resetToken() only starts an asynchronous request, so subscribers receive
            // onUserTokenExpired before the new token is fetched and the re-login has happened.
            resetToken();
            for (OnConnListener connListener : connListeners) {
                connListener.onUserTokenExpired();
            }
        }
    };


    private void groupListeners() {
        // Each group event is passed unchanged to all registered group listeners; with an empty
        // list the event is simply dropped.
        OpenIMClient.getInstance().groupManager.setOnGroupListener(new OnGroupListener() {
            @Override
            public void onGroupApplicationAccepted(GroupApplicationInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupApplicationAccepted(info);
                }
            }

            @Override
            public void onGroupApplicationAdded(GroupApplicationInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupApplicationAdded(info);
                }
            }

            @Override
            public void onGroupApplicationDeleted(GroupApplicationInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupApplicationDeleted(info);
                }
            }

            @Override
            public void onGroupApplicationRejected(GroupApplicationInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupApplicationRejected(info);
                }
            }

            @Override
            public void onGroupDismissed(GroupInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupDismissed(info);
                }
            }

            @Override
            public void onGroupInfoChanged(GroupInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupInfoChanged(info);
                }
            }

            @Override
            public void onGroupMemberAdded(GroupMembersInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupMemberAdded(info);
                }
            }

            @Override
            public void onGroupMemberDeleted(GroupMembersInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupMemberDeleted(info);
                }
            }

            @Override
            public void onGroupMemberInfoChanged(GroupMembersInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onGroupMemberInfoChanged(info);
                }
            }

            @Override
            public void onJoinedGroupAdded(GroupInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onJoinedGroupAdded(info);
                }
            }

            @Override
            public void onJoinedGroupDeleted(GroupInfo info) {
                for (OnGroupListener groupListener : groupListeners) {
                    groupListener.onJoinedGroupDeleted(info);
                }
            }
        });
    }

    private void conversationListener() {
        // Conversation lists and the unread total are forwarded as the SDK delivers them, so every
        // subscriber receives the same list object.
        OpenIMClient.getInstance().conversationManager.setOnConversationListener(new OnConversationListener() {
            @Override
            public void onConversationChanged(List<ConversationInfo> list) {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onConversationChanged(list);
                }
            }

            @Override
            public void onNewConversation(List<ConversationInfo> list) {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onNewConversation(list);
                }
            }

            @Override
            public void onSyncServerFailed() {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onSyncServerFailed();
                }
            }

            @Override
            public void onSyncServerFinish() {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onSyncServerFinish();
                }
            }

            @Override
            public void onSyncServerStart() {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onSyncServerStart();
                }
            }

            // The value passed on is the SDK's total unread count across conversations, not a
            // change since the last call.
            @Override
            public void onTotalUnreadMessageCountChanged(int i) {
                for (OnConversationListener conversationListener : conversationListeners) {
                    conversationListener.onTotalUnreadMessageCountChanged(i);
                }
            }
        });
    }

    /**
     * Decides whether an incoming message should alert the user; it only plays a sound and
     * vibrates, and it returns early in several cases before any lookup is made.
     */
    private void promptSoundOrNotification(Message msg) {
        // Messages whose content type is 113 never trigger an alert.
        if (msg.getContentType() == 113) return;
        // Messages sent by the logged-in user, for example from another device, are skipped by
        // comparing the sender with the stored token id.
        if (Objects.equals(msg.getSendID(), App.getInstance().token.getId()))
            return;
        String sourceID;
        // Picks the conversation key: for session type 1 it is the sender's id, so a message from
        // "u1" looks up "u1"; for any other session type it is the group id.
        if (msg.getSessionType() == 1) {
            sourceID = msg.getSendID();
        } else {
            sourceID = msg.getGroupID();
        }
        // A missing key, such as a non-type-1 message with no group id, ends processing without
        // querying the SDK.
        if (TextUtils.isEmpty(sourceID)) return;

        // The conversation is fetched asynchronously, so the alert happens after onRecvNewMessage
        // has already forwarded the message to listeners.
        OpenIMClient.getInstance().conversationManager.getOneConversation(
                new IMUtil.IMCallBack<ConversationInfo>() {
                    @Override
                    public void onSuccess(ConversationInfo data) {
                        if (data == null) {
                            return;
                        }
                        // Only conversations whose receive option is 0 alert; any other value
                        // keeps the arrival silent here.
                        if (data.getRecvMsgOpt() == 0) {
                            // The sound and vibration fire only while the app is in the
                            // foreground, as reported by the app's background flag.
                            if (App.getInstance().isAppBackground.val()) {
                                //应用后台
                                Log.e("", "");
                            } else {
                                //前台 播放提示音
                                IMUtil.playPrompt();
                                // Vibrates for 200 milliseconds right after starting the prompt
                                // sound.
                                IMUtil.vibrate(200L);
                            }
                        }
                    }
                }, sourceID, msg.getSessionType());

    }

    private void friendshipListener() {
        // Only the four friend-application events are forwarded to registered listeners; the
        // blacklist and friend add, delete and info callbacks do no work here.
        OpenIMClient.getInstance().friendshipManager.setOnFriendshipListener(new OnFriendshipListener() {
            @Override
            public void onBlacklistAdded(BlacklistInfo u) {

            }

            @Override
            public void onBlacklistDeleted(BlacklistInfo u) {

            }

            @Override
            public void onFriendAdded(FriendInfo u) {

            }

            @Override
            public void onFriendApplicationAccepted(FriendApplicationInfo u) {
                for (OnFriendshipListener friendListener : friendshipListeners) {
                    friendListener.onFriendApplicationAccepted(u);
                }
            }

            @Override
            public void onFriendApplicationAdded(FriendApplicationInfo u) {
                for (OnFriendshipListener friendListener : friendshipListeners) {
                    friendListener.onFriendApplicationAdded(u);
                }
            }

            @Override
            public void onFriendApplicationDeleted(FriendApplicationInfo u) {
                for (OnFriendshipListener friendListener : friendshipListeners) {
                    friendListener.onFriendApplicationDeleted(u);
                }
            }

            @Override
            public void onFriendApplicationRejected(FriendApplicationInfo info) {
                for (OnFriendshipListener friendListener : friendshipListeners) {
                    friendListener.onFriendApplicationRejected(info);
                }
            }

            @Override
            public void onFriendDeleted(FriendInfo u) {

            }

            @Override
            public void onFriendInfoChanged(FriendInfo o) {

            }
        });
    }

    private void advanceMsgListener() {
        // Read receipts, revokes and extension changes are passed straight through; new online
        // messages also go through the alert check first.
        OpenIMClient.getInstance().messageManager.setAdvancedMsgListener(new OnAdvanceMsgListener() {
            @Override
            public void onRecvMessageRevokedV2(RevokedInfo info) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvMessageRevokedV2(info);
                }
            }

            @Override
            public void onMsgDeleted(Message message) {
            }

            @Override
            public void onRecvC2CReadReceipt(List<ReadReceiptInfo> list) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvC2CReadReceipt(list);
                }
            }

            @Override
            public void onRecvGroupMessageReadReceipt(List<ReadReceiptInfo> list) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvGroupMessageReadReceipt(list);
                }
            }

            @Override
            public void onRecvMessageExtensionsAdded(String s, List<KeyValue> list) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvMessageExtensionsAdded(s, list);
                }
            }

            @Override
            public void onRecvMessageExtensionsChanged(String s, List<KeyValue> list) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvMessageExtensionsChanged(s, list);
                }
            }

            @Override
            public void onRecvMessageExtensionsDeleted(String s, List<String> list) {
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvMessageExtensionsDeleted(s, list);
                }
            }

            @Override
            public void onRecvNewMessage(Message message) {
                // The alert check runs before the subscribers are notified, but its result comes
                // back later through the conversation lookup callback.
                promptSoundOrNotification(message);
                for (OnAdvanceMsgListener msgListener : advanceMsgListeners) {
                    msgListener.onRecvNewMessage(message);
                }
            }

            @Override
            public void onRecvOfflineNewMessage(List<Message> list) {

            }
        });
    }

    /**
     * The user-listener list is managed like the others: adding is duplicate-free and removing an
     * absent listener does nothing.
     */
    public void removeUserListener(OnUserListener listener) {
        userListeners.remove(listener);
    }

    public void addUserListener(OnUserListener listener) {
        if (!userListeners.contains(listener)) {
            userListeners.add(listener);
        }
    }

}
