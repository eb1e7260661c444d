/*
 * Builds one IdeaApiService client when the class loads and returns that same instance on every
 * call.
 */
package com.elvaren.community.network;

import com.elvaren.network.rxJava.Constants;
import com.elvaren.network.rxJava.IdeaApi;

/**
 * 获取Retrofit
 */
public class RetrofitHelper {

    /**
     * Built once during class initialization from the interface and Constants.API_SERVER_URL.
     */
    private static IdeaApiService mIdeaApiService = IdeaApi.getApiService(IdeaApiService.class, Constants.API_SERVER_URL);

    public static IdeaApiService getApiService() {
        return mIdeaApiService;
    }
}
