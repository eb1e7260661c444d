/*
 * Same flow as the Activity request, but the system request goes through a platform Fragment. The
 * base context comes from getActivity() at construction, while the grant check uses the fragment's
 * current context.
 */
package com.elvaren.basiclib.utils.permission;

import android.app.Fragment;

/**
 * FileName: PermissionOnFragmentRequest
 *
 */
public class PermissionOnFragmentRequest extends PermissionOperator {

    private Fragment fragment;

    PermissionOnFragmentRequest(Fragment fragment) {
        // The fragment must already be attached; otherwise the stored context is null and xml()
        // has no package to read.
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void request() {
        if (!mHasCurrentPermissionsRequest) {
            this.mHasCurrentPermissionsRequest = true;

            final String[] permissions = permissionList.toArray(new String[permissionList.size()]);

            if (PermissionUtil.checkSDKVersion() &&
                    PermissionUtil.notHavePermissions(fragment.getContext(), permissions)) {
                fragment.requestPermissions(permissions, permission_request);
            } else {
                // Null tells the callback that no request was made.
                sendCallback(null);
            }
        }
    }

    @Override
    void destroy() {
        fragment = null;
        super.destroy();
    }
}
