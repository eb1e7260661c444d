/*
 * Holds one permission request as it is built up through chained calls. appoint and the group
 * shortcuts add names to permissionList, and callback stores the listener. A subclass's request()
 * then sets mHasCurrentPermissionsRequest, which freezes further changes. Either that subclass or
 * PermissionUtil.handleResult ends the request through sendCallback. sendCallback passes the
 * denied list, or null when nothing was requested, and then runs destroy to drop every reference.
 */
package com.elvaren.basiclib.utils.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * FileName: PermissionOperator
 *
 */
public abstract class PermissionOperator {

    // 权限请求对应的code
    static final int permission_request = 38689;

    /**
     * Names build up across calls in call order. Duplicates are kept, for example camera() twice
     * adds the camera group twice.
     */
    protected ArrayList<String> permissionList;

    /**
     * Set only by request(). While it is true, PermissionUtil.with returns this same operator.
     */
    protected boolean mHasCurrentPermissionsRequest;

    protected PermissionCallback permissionCallback;

    private Context mContext;

    protected PermissionOperator(Context context) {
        this.mContext = context;
        permissionList = new ArrayList<>();
    }

    /**
     * Clears the context, list and callback so a finished request holds no Activity or Fragment,
     * and resets the flag to false.
     */
    void destroy() {
        mContext = null;

        if (permissionList != null) {
            permissionList.clear();
            permissionList = null;
        }

        permissionCallback = null;

        mHasCurrentPermissionsRequest = false;
    }

    public abstract void request();

    public boolean ismHasCurrentPermissionsRequest() {
        return mHasCurrentPermissionsRequest;
    }

    /**
     * From handleResult the array lists only the entries whose result was not granted. It is empty
     * when everything was granted. Destroy runs even when there is no callback.
     */
    void sendCallback(String[] permissionList) {
        if (permissionCallback != null) {
            permissionCallback.callback(permissionList);
        }

        destroy();
    }

    /**
     * 设置权限回调
     * @param permissionCallback 权限回调
     * @return PermissionOperator
     */
    public PermissionOperator callback(PermissionCallback permissionCallback) {
        // Once a request is in flight, a new callback is ignored and the chain continues
        // unchanged.
        if (!mHasCurrentPermissionsRequest) {
            this.permissionCallback = permissionCallback;
        }

        return this;
    }

    /**
     * 需要要申请的权限
     * @param filterNormal 是否过滤非危险权限
     * @param permissions 需要要申请的权限
     * @return PermissionOperator
     */
    public PermissionOperator appoint(boolean filterNormal, String... permissions) {
        // Once a request has started, new names are ignored.
        if (!mHasCurrentPermissionsRequest) {
            String[] result = permissions;

            if (filterNormal) {
                // Keeps only the names found in PermissionGroup.ALL.
                result = PermissionUtil.filterNormalPermissions(permissions);
            }
            Collections.addAll(permissionList, result);
        }

        return this;
    }

    /**
     * xml危险权限
     * @return PermissionOperator
     */
    public PermissionOperator xml() {
        // Only dangerous permissions declared in the manifest are added. They are already filtered
        // by getXmlPermissions, and appoint filters them again.
        return appoint(true, PermissionUtil.getXmlPermissions(mContext));
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator all() {
        // No filter is applied, so the whole ALL group is added.
        return appoint(false, PermissionGroup.ALL);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator calendar() {
        return appoint(false, PermissionGroup.CALENDAR);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator camera() {
        return appoint(false, PermissionGroup.CAMERA);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator contacts() {
        return appoint(false, PermissionGroup.CONTACTS);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator location() {
        return appoint(false, PermissionGroup.LOCATION);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator microphone() {
        return appoint(false, PermissionGroup.MICROPHONE);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator phone() {
        return appoint(false, PermissionGroup.PHONE);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator sensors() {
        return appoint(false, PermissionGroup.SENSORS);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator sms() {
        return appoint(false, PermissionGroup.SMS);
    }

    /**
     * 申请权限组为所需
     * @return PermissionOperator
     */
    public PermissionOperator storage() {
        return appoint(false, PermissionGroup.STORAGE);
    }

}
