package com.elvaren.basiclib.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * FileName: PermissionUtil
 *
 */
public class PermissionUtil {

    /**
     * One operator is shared process-wide, since handleResult() has no other way to find who
     * asked.
     */
    private static PermissionOperator operator;

    private PermissionUtil() {

    }

    /**
     * 在 activity 中使用
     * @param activity activity
     * @return PermissionOperator
     */
    public static PermissionOperator with(Activity activity) {
        // While a request is in flight the earlier operator is returned, still bound to its
        // original host, not to this one.
        if (operator != null && operator.ismHasCurrentPermissionsRequest()) {
            return operator;
        }

        operator = new PermissionOnActivityRequest(activity);

        return operator;
    }

    /**
     * 在 v4 包的 Fragment 中使用
     * @param fragment v4 包的 Fragment
     * @return PermissionOperator
     */
    public static PermissionOperator with(Fragment fragment) {
        if (operator != null && operator.ismHasCurrentPermissionsRequest()) {
            return operator;
        }

        operator = new PermissionOnFragmentV4Request(fragment);

        return operator;
    }

    /**
     * 在普通的 Fragment 中使用
     * @param fragment 普通的 Fragment
     * @return PermissionOperator
     */
    public static PermissionOperator with(android.app.Fragment fragment) {
        if (operator != null && operator.ismHasCurrentPermissionsRequest()) {
            return operator;
        }

        operator = new PermissionOnFragmentRequest(fragment);

        return operator;
    }

    /**
     * 回调用户权限
     * @param requestCode requestCode
     * @param permissions permissions
     * @param grantResults grantResults
     */
    public static void handleResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        // Android passes empty arrays when the dialog is interrupted; then there is no callback
        // and the operator is cleared so the next with() can ask again.
        if (arrayIsEmpty(permissions)) {
            if (requestCode == PermissionOperator.permission_request) {
                operator = null;
            }
            return;
        }

        // Results with other request codes are ignored, so the host must forward
        // onRequestPermissionsResult here; only code 38689 is handled.
        if (requestCode == PermissionOperator.permission_request && checkSDKVersion()) {
            List<String> list = new ArrayList<>();

            // Pairs results with permissions by index: [A, B, C] with [GRANTED, DENIED, DENIED]
            // gives the denied list [B, C].
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    list.add(permissions[i]);
                }
            }

            // When all are granted the callback receives an empty array, unlike the null sent when
            // no request was made.
            String[] result = list.toArray(new String[list.size()]);

            if (operator != null) {
                operator.sendCallback(result);
            }

            // Cleared after delivery so the next with() builds a new operator.
            operator = null;
        }

    }

    /**
     * 是否有该权限
     * @param context context
     * @param permission 要判断的权限
     * @return 是否有该权限
     */
    public static boolean isHavePermission(@NonNull Context context, String permission) {
        PackageManager pm = context.getPackageManager();

        return PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(permission, context.getPackageName());
    }

    /**
     * 是否拥有权限
     * @param context context
     * @param permissions 待判断的权限集合
     * @return 是否有这些权限的结果，只要有一项没有权限就是 false
     */
    public static boolean isHavePermissions(@NonNull Context context, @NonNull List<String> permissions) {

        String[] permissionList = permissions.toArray(new String[permissions.size()]);

        return isHavePermissions(context, permissionList);
    }

    /**
     * 是否拥有权限
     * @param context context
     * @param permissions 待判断的权限集合
     * @return 是否有这些权限的结果，只要有一项没有权限就是 false
     */
    public static boolean isHavePermissions(@NonNull Context context, @NonNull String[] permissions) {
        PackageManager packageManager = context.getPackageManager();

        // An empty array returns true, so notHavePermissions() is false and request() goes
        // straight to the null callback.
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_GRANTED !=
                    packageManager.checkPermission(permission, context.getPackageName())) {
                return false;
            }
        }

        return true;
    }

    /**
     * 权限是否存在
     * @param context context
     * @param permission 要判断的权限
     * @return 权限存在与否，true 不存在
     */
    public static boolean notHavePermission(@NonNull Context context, String permission) {
        return !isHavePermission(context, permission);
    }

    /**
     * 判断权限是否存在
     * @param context context
     * @param permissions 需要判断的权限
     * @return 有未存在的权限就是 true
     */
    public static boolean notHavePermissions(@NonNull Context context, @NonNull List<String> permissions) {
        return !isHavePermissions(context, permissions);
    }

    /**
     * 判断权限是否存在
     * @param context context
     * @param permissions 需要判断的权限
     * @return 有未存在的权限就是 true
     */
    public static boolean notHavePermissions(@NonNull Context context, @NonNull String[] permissions) {
        return !isHavePermissions(context, permissions);
    }

    /**
     * 获取 xml配置获取安卓所有危险权限
     * @param context context
     * @return 获取安卓所有危险权限，安卓权限分为两种，一种是正常权限，不做处理，一种是危险权限
     * 危险权限 = 在 PermissionGroup 里面的权限
     */
    public static String[] getXmlPermissions(@NonNull Context context) {
        PackageManager pm = context.getPackageManager();
        String[] result;

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);

            // These are the permissions the package declares, whether or not they are granted.
            result = pi.requestedPermissions;

            // 没有声明任何权限时为 null
            if (result == null) {
                return new String[0];
            }

            // A set drops duplicates, so the output order is not the declared order.
            Set<String> list = new HashSet<>();

            for (String s : result) {
                if (checkIsDanderPermission(s)) {
                    list.add(s);
                }
            }

            result = list.toArray(new String[list.size()]);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the result is empty, so xml() adds nothing.
            result = new String[0];
        }

        return result;
    }

    /**
     * SDK 版本是否大于等于 23
     * @return 是否大于等于 23
     */
    public static boolean checkSDKVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断传进来的数组是否有数据
     * @param arr arr
     *
     * @return the boolean
     */
    public static boolean arrayIsEmpty(String[] arr) {
        return arr == null || arr.length == 0;
    }

    /**
     * 过滤正常权限
     * 在安卓中，所有的安卓权限分为两大种，一种是正常权限，一种是危险权限，正常权限是在 xml 中声明
     * 就可以使用的权限，危险权限要使用还需要向用户申请，正常权限并不需要申请就可以使用，该方法就是
     * 把传递的权限参数排除正常权限，返回危险权限
     * @param permissions 传递进来的权限参数
     * @return 安卓的危险权限
     */
    public static String[] filterNormalPermissions(String[] permissions) {
        ArrayList<String> result = new ArrayList<>();

        // Keeps input order and duplicates, unlike getXmlPermissions().
        for (String permission : permissions) {
            if (checkIsDanderPermission(permission)) {
                result.add(permission);
            }
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * 检测是否是危险权限
     * @param permission 传递进来的权限参数
     * @return 是不是危险权限
     */
    public static boolean checkIsDanderPermission(String permission) {
        // A plain linear scan; a null permission gives false because equals(null) is false.
        String[] danderPermission = PermissionGroup.ALL;

        for (String s : danderPermission) {
            if (s.equals(permission)) {
                return true;
            }
        }

        return false;
    }
}
