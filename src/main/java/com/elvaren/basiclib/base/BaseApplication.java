package com.elvaren.basiclib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Application base: keeps the application context for static access and the activity that was
 * resumed last, so code without an activity at hand (e.g. token expiry) can still navigate.
 */
public abstract class BaseApplication extends Application {

    private static Context context;
    private Activity topActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The activity resumed last, or null once it is destroyed and no other has resumed since.
     */
    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Bugly app id used by the subclass when it starts crash reporting.
     */
    protected abstract String initBuglyAppId();

    /**
     * Called by the network layer (on the main thread) when the server answers that the login
     * token is no longer valid.
     */
    public void onTokenInvalid() {
    }
}
