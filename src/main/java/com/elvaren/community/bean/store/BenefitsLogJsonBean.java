/*
 * Keeps a url and a voiceUrl exactly as set and passes each through UrlUtils.getUrl only when
 * read. The one-argument constructor sets only url, and the empty constructor leaves both fields
 * null.
 */
package com.elvaren.community.bean.store;

import com.elvaren.community.utils.UrlUtils;

public class BenefitsLogJsonBean {
    private String url;
    private String voiceUrl;

    public String getVoiceUrl() {
        return UrlUtils.getUrl(voiceUrl);
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public BenefitsLogJsonBean(String url) {
        this.url = url;
    }

    public BenefitsLogJsonBean() {
    }

    public String getUrl() {
        return UrlUtils.getUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
