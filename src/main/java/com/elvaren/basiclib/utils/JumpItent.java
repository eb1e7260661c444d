package com.elvaren.basiclib.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. The bundle becomes the Intent extras; a request code starts the target for
 * a result (the caller gets it in onActivityResult).
 */
public class JumpItent {

    public static void jump(Activity activity, Class<?> cls) {
        jump(activity, cls, null, -1);
    }

    public static void jump(Activity activity, Class<?> cls, Bundle bundle) {
        jump(activity, cls, bundle, -1);
    }

    public static void jump(Activity activity, Class<?> cls, int requestCode) {
        jump(activity, cls, null, requestCode);
    }

    /**
     * finish true closes the calling activity after starting the target.
     */
    public static void jump(Activity activity, Class<?> cls, boolean finish, Bundle bundle) {
        jump(activity, cls, bundle, -1);
        if (finish) {
            activity.finish();
        }
    }

    public static void jump(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
