/* Stand-in for the Umeng U-Share library (com.umeng.socialize), not served by the registry: the
 * platforms the app signs in with or shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA, BYTEDANCE, BYTEDANCE_FRIENDS
}
