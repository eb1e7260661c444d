/*
 * Retries the OpenIM login with the App token's id and IM token, and counts the attempts so that
 * repeated failures stop further retries. Each reConnect call schedules one login ten seconds
 * later. A success resets the count, and a failed attempt does nothing until reConnect is called
 * again.
 */
package com.elvaren.community.manager;

import android.os.Handler;

import com.elvaren.community.base.App;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

public class IMConnManager {

    private  static IMConnManager instance;
    //重试次数
    private int retryTimes = 0;
    //重连失败
    private boolean reConnectFalse = false;


    public static IMConnManager getInstance() {
        if (instance == null) {
            instance = new IMConnManager();
        }
        return instance;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isReConnectFalse() {
        return reConnectFalse;
    }

    public  void  reConnect() {
        // The count rises only when a scheduled attempt runs. After six attempts without a success
        // the count is 6, so the next call sets the failure flag and schedules nothing.
        if(retryTimes > 5) {
            reConnectFalse = true;
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so reConnect must be
        // called from a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryTimes = retryTimes+1;
                OpenIMClient.getInstance().login(new OnBase<String>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        retryTimes = 0;
                    }
                }, App.getInstance().token.getId(), App.getInstance().token.getImToken());
            }
        }, 10 * 1000);

    }


}
