package com.elvaren.community.utils.IM.IMBean;

/**
 * What the chat keeps on each message besides the SDK's data (Message.setExt/getExt).
 */
public class MsgExpand {
    // Show the send time above this message (set by IMUtil.calChatTimeInterval).
    public boolean isShowTime;
    // Upload progress of a message being sent.
    public long sendProgress;
    // Text shown instead of a revoked message.
    public CharSequence tips;
}
