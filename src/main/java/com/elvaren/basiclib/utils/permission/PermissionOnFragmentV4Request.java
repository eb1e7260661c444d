/*
 * Same flow as the platform Fragment request, but for an androidx Fragment. The base context is
 * taken once from getActivity(), and the grant check uses the fragment's current context.
 */
package com.elvaren.basiclib.utils.permission;

import androidx.fragment.app.Fragment;

/**
 * FileName: PermissionOnFragmentV4Request
 *
 */
public class PermissionOnFragmentV4Request extends PermissionOperator {

    private Fragment fragment;

    PermissionOnFragmentV4Request(Fragment fragment) {
        // The fragment must already be attached, or the stored context that xml() reads is null.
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
                // sendCallback also runs destroy, so this operator cannot be used again.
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
