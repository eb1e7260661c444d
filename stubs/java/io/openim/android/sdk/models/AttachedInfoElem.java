/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: read
 * details attached to a message (private chat, group read list). */
package io.openim.android.sdk.models;

public class AttachedInfoElem {
    private boolean isPrivateChat;
    private long hasReadTime;
    private GroupHasReadInfo groupHasReadInfo;

    public boolean isPrivateChat() {
        return isPrivateChat;
    }

    public void setHasReadTime(long hasReadTime) {
        this.hasReadTime = hasReadTime;
    }

    public GroupHasReadInfo getGroupHasReadInfo() {
        return groupHasReadInfo;
    }
}
