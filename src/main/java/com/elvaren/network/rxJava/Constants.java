package com.elvaren.network.rxJava;

/**
 * Server address and the session token the network layer sends.
 */
public class Constants {

    public static final String IP_RELEASE = "https://app.example";
    /**
     * Base URL of every request, ending with "/". The system property "api.server.url" points the
     * app at another server (tests and the start use a local one).
     */
    public static final String API_SERVER_URL = System.getProperty("api.server.url", IP_RELEASE) + "/";
    /**
     * Session token, sent as the Authorization header when not empty.
     */
    public static String TokenValue;
}
