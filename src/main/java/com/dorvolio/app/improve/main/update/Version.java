/*
 * Read-only holder for the latest version the server reports: number, name, update notes and
 * download address. It has no setters, so its values can only arrive through deserialization or
 * reflection.
 */
package com.dorvolio.app.improve.main.update;

import java.io.Serializable;

/**
 * 服务器上的最新版本：版本号、版本名、更新说明、下载地址
 */
public class Version implements Serializable {
    private int versionCode;
    private String versionName;
    private String message;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getMessage() {
        return message;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
