/*
 * Asks an Activity for the permissions gathered in the base operator, once per operator. On API 23
 * or later, if any permission is missing, it starts the system request with the shared request
 * code. Otherwise it calls the callback with null and tears down at once.
 */
package com.elvaren.basiclib.utils.permission;

import android.app.Activity;

/**
 * FileName: PermissionOnActivityRequest
 *
 */
public class PermissionOnActivityRequest extends PermissionOperator {

    private Activity activity;

    PermissionOnActivityRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void request() {
        // The flag turns repeat calls into no-ops until destroy clears it.
        if (!mHasCurrentPermissionsRequest) {
            this.mHasCurrentPermissionsRequest = true;

            final String[] permissions = permissionList.toArray(new String[permissionList.size()]);

            if (PermissionUtil.checkSDKVersion() &&
                    PermissionUtil.notHavePermissions(activity, permissions)) {
                activity.requestPermissions(permissions, permission_request);
            } else {
                sendCallback(null);
            }
        }
    }

    @Override
    void destroy() {
        activity = null;
        super.destroy();
    }
}
