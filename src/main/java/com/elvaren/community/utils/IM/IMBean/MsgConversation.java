package com.elvaren.community.utils.IM.IMBean;

import io.openim.android.sdk.models.ConversationInfo;

/**
 * One row of the conversation list.
 */
public class MsgConversation {
    public ConversationInfo conversationInfo;
    // Preview of the latest message.
    public CharSequence lastMsg;
    // Group notice text, for notice conversations.
    public String notificationMsg;
}
