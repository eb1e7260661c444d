/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: Douyin
 * sign-in is not available here, so there is never an encrypted number to decrypt. */
package com.umeng.socialize.handler;

public class UMDYUtils {
    public static String decryptMobileNumber(String encrypted) throws Exception {
        throw new UnsupportedOperationException("Douyin is not available here");
    }
}
