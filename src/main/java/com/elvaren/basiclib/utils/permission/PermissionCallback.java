package com.elvaren.basiclib.utils.permission;

/**
 * FileName: PermissionCallback
 * @param deniedList 被拒绝的权限
 */
public interface PermissionCallback {

    // deniedList 被拒绝的权限，没有发起申请时为 null
    void callback(String[] deniedList);
}
