/*
 * Central constants for the app: its name and tag, the database file name, debug and product
 * flags, and storage paths. filePath and BasePath are joined from App.getRootDir() once, when the
 * class is first loaded.
 */
package com.elvaren.community.base;

import java.io.File;

public class C {

    public static final String AppName = "星渊";
    public static final String AppTag = "XingYuan";

    public static String dbName = "data.db";
    public static final boolean isDebugSave = true;

    /*Bluetooth*/
    public static final class bluetooth {
        public static int reportDelay = 5000;
    }

    public static String filePath = App.getRootDir() + "/" + AppTag + "/Resource/";
    public static String BasePath = App.getRootDir() + "/" + AppTag + "/";

    //工具类
    public static void initFile(String path) {
        // The directory and any missing parents are created only if the path does not exist yet,
        // and an existing path is left as it is.
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public enum Product {
        dis, dev
    }

    public static Product LoggerStatus = Product.dev;
    public static Product ProductStatus = Product.dis;

}
