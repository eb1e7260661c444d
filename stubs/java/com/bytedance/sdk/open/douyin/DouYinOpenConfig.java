/* Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin), not served by the registry: the
 * client key configuration. */
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public DouYinOpenConfig(String clientKey) {
    }
}
