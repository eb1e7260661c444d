/*
 * Integer constants naming conversation kinds: single chat, super group chat, and notification.
 */
package io.openim.android.sdk.enums;

public class ConversationType {
    // 单聊
    public static final int SINGLE_CHAT = 1;

    // 超级群
    public static final int SUPER_GROUP_CHAT = 3;

    // 通知
    public static final int NOTIFICATION = 4;
}
