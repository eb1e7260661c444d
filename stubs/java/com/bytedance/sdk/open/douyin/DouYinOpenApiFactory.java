/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin), not served by the registry:
 * initialisation is accepted; Douyin itself is not available here. */
package com.bytedance.sdk.open.douyin;

public class DouYinOpenApiFactory {
    public static boolean init(DouYinOpenConfig config) {
        return true;
    }
}
