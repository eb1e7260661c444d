package com.elvaren.community.utils;

import com.elvaren.network.rxJava.Constants;

public class UrlUtils {

    /**
     * Completes a server-relative path ("profile/a.png" or "/profile/a.png") with the server
     * address; full URLs, null and "" are returned as they are.
     */
    public static String getUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return Constants.API_SERVER_URL + (url.startsWith("/") ? url.substring(1) : url);
    }
}
