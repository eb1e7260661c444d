/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: the
 * platform keys are accepted, though no platform is available here. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }

    public static void setBytedance(String clientKey, String clientKey2, String clientSecret, String fileProvider) {
    }
}
