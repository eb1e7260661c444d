package com.elvaren.community.bean.db;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A mini-program (uniMP) package as the server describes it; every downloaded version is stored
 * as one row. id is the server's id and not a primary key, so a newer version of the same
 * program is inserted beside the older rows.
 */
@Entity
public class UniappInfoBean {

    private Long id;//小程序ID
    private String appId;//小程序appid
    private String currentVersion;//版本号
    private String downUrl;//wgt下载地址

    public UniappInfoBean(Long id, String appId, String currentVersion, String downUrl) {
        this.id = id;
        this.appId = appId;
        this.currentVersion = currentVersion;
        this.downUrl = downUrl;
    }

    public UniappInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }
}
