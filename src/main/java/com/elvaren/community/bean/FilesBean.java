package com.elvaren.community.bean;

/**
 * Upload result: the address of the stored file.
 */
public class FilesBean {

    private String urls;//文件地址

    public String getUrls() {
        return urls;
    }
}
