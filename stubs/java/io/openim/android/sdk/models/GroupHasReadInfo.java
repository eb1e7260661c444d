/* Stand-in for the OpenIM Android SDK (io.openim.android.sdk), not served by the registry: who has
 * read a group message. */
package io.openim.android.sdk.models;

import java.util.List;

public class GroupHasReadInfo {
    private List<String> hasReadUserIDList;

    public List<String> getHasReadUserIDList() {
        return hasReadUserIDList;
    }

    public void setHasReadUserIDList(List<String> hasReadUserIDList) {
        this.hasReadUserIDList = hasReadUserIDList;
    }
}
