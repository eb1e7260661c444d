/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: group
 * events; groups are not served here, so none is ever sent. */
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.GroupApplicationInfo;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

public interface OnGroupListener {
    void onGroupApplicationAccepted(GroupApplicationInfo info);

    void onGroupApplicationAdded(GroupApplicationInfo info);

    void onGroupApplicationDeleted(GroupApplicationInfo info);

    void onGroupApplicationRejected(GroupApplicationInfo info);

    void onGroupDismissed(GroupInfo info);

    void onGroupInfoChanged(GroupInfo info);

    void onGroupMemberAdded(GroupMembersInfo info);

    void onGroupMemberDeleted(GroupMembersInfo info);

    void onGroupMemberInfoChanged(GroupMembersInfo info);

    void onJoinedGroupAdded(GroupInfo info);

    void onJoinedGroupDeleted(GroupInfo info);
}
