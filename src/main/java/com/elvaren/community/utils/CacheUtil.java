package com.elvaren.community.utils;

import android.content.Context;

import com.elvaren.community.base.C;

public class CacheUtil {

    /**
     * Path of the app's database file (C.dbName in the app's databases folder).
     */
    public static String getDBPath(Context context) {
        return context.getDatabasePath(C.dbName).getPath();
    }
}
