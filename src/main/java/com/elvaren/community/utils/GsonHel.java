/*
 * One shared Gson instance serves every call in both directions, JSON to object and back.
 */
package com.elvaren.community.utils;

import com.google.gson.Gson;

public class GsonHel {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
