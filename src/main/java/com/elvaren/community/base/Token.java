/*
 * Saves the three login values by serializing the whole object with Gson into one
 * SharedPreferences string, and restores them the same way; clear empties the file.
 */
package com.elvaren.community.base;

import android.content.Context;

import com.elvaren.basiclib.base.BaseApplication;
import com.google.gson.Gson;

/**
 * The cached login: user id, session token and IM token, kept as JSON in SharedPreferences.
 */
public class Token {

    /**
     * Used as both the preferences file name and the key of the stored JSON.
     */
    private static final String SP_NAME = "token";

    private String id;//userId
    private String token;
    private String imToken;

    public void cache(Context context) {
        // apply writes to disk asynchronously, but the in-memory value is updated at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(SP_NAME, new Gson().toJson(this)).apply();
    }

    /**
     * Returns null when nothing is cached.
     */
    public static Token getCache(Context context) {
        String json = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_NAME, null);
        return new Gson().fromJson(json, Token.class);
    }

    public static void clear() {
        // Uses the application context instead of a parameter, so it works only after
        // BaseApplication.onCreate has set it.
        BaseApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
