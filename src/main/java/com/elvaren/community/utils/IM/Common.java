package com.elvaren.community.utils.IM;

import android.os.Handler;
import android.os.Looper;

public class Common {

    /**
     * Posts to the main thread, e.g. from IM SDK callbacks.
     */
    public static final Handler UIHandler = new Handler(Looper.getMainLooper());
}
