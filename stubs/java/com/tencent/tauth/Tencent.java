/* Stand-in for the QQ Open SDK (com.tencent.tauth.Tencent), not served by the registry: the app
 * only grants the privacy permission; QQ sign-in and share go through the U-Share stand-in. */
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
