/*
 * Holds an update-check response, with every field stored as a String. The two flag getters turn
 * their strings into booleans, and the URL getter returns the stored value passed through
 * UrlUtils.getUrl.
 */
package com.elvaren.community.bean;

import com.elvaren.community.utils.UrlUtils;

public class AppVersionBean {

    /**
     * 'isNewVersion': false, 【是否需要更新】true 需要 ,false 不需要
     * 'msg': '当前版本为最新版本',  【说明】文字说明 （更新日志）
     * 'newVersionCode': '1.2.24',【新版本号】
     * 'isCanUse': true, 【是否强制更新】true 强制，false 不强制
     * 'downLoadUrl': 'http://...' 【下载地址】
     */

    private String downLoadUrl;//下载地址
    private String isNewVersion;//是否需要更新
    private String msg;//说明
    private String newVersionCode;//新版本号
    private String isCanUse;//是否强制更新

    public String getDownLoadUrl() {
        return UrlUtils.getUrl(downLoadUrl);
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * Only the exact lowercase string "true" yields true, so "True", "1" or any other text gives
     * false.
     */
    public boolean getIsNewVersion() {
        return isNewVersion.equals("true");
    }

    public void setIsNewVersion(String isNewVersion) {
        this.isNewVersion = isNewVersion;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    /**
     * The same rule as getIsNewVersion applies: only the exact string "true" reports that the
     * update is forced.
     */
    public boolean getIsCanUse() {
        return isCanUse.equals("true");
    }

    public void setIsCanUse(String isCanUse) {
        this.isCanUse = isCanUse;
    }
}
