package com.elvaren.community.utils.IM;

import android.app.Application;

import com.elvaren.network.rxJava.Constants;

import io.openim.android.sdk.OpenIMClient;

/**
 * Starts the OpenIM client and routes its events through IMEvent.
 */
public class IM {

    // Android platform id of the OpenIM SDK.
    private static final int PLATFORM_ANDROID = 2;
    private static final int LOG_LEVEL = 3;
    // The IM server runs beside the app server (OpenIM's default API and websocket ports).
    private static final String API_URL = Constants.IP_RELEASE + ":10002";
    private static final String WS_URL = Constants.IP_RELEASE.replaceFirst("^http", "ws") + ":10001";

    public static void initSdk(Application application) {
        String storageDir = application.getFilesDir().getAbsolutePath();
        OpenIMClient.getInstance().initSDK(application, PLATFORM_ANDROID, API_URL, WS_URL, storageDir,
                LOG_LEVEL, false, storageDir, false, IMEvent.getInstance().connListener);
        IMEvent.getInstance().init();
    }
}
