/*
 * Holds the app and device details that SyncMessageService sends to the server on each device
 * upload: version code and name, country, language, OS release, SDK level, brand, model, screen
 * size and an optional token. Each field is a boxed number or a string with a plain getter and
 * setter and no checks, so any of them may be null. Its toString masks the token so the object can
 * be logged.
 */
package com.dorvolio.app.improve.message;

public class DeviceInfo {

    private Integer versionCode;
    private String versionName;
    private String country;
    private String language;
    private String osVersion;
    private Integer sdkVersion;
    private String phoneBrand;
    private String phoneModel;
    /**
     * Stays null when no token is stored, because uploadDeviceTask calls setToken only for a
     * non-null stored value.
     */
    private String token;
    private Integer displayWidth;
    /**
     * Screen height, filled from DeviceInfoUtil.getDisplayHeight in uploadDeviceTask.
     */
    private Integer displayHigh;

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public Integer getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(Integer sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(Integer displayWidth) {
        this.displayWidth = displayWidth;
    }

    public Integer getDisplayHigh() {
        return displayHigh;
    }

    public void setDisplayHigh(Integer displayHigh) {
        this.displayHigh = displayHigh;
    }

    @Override
    public String toString() {
        // Lists every field for logging. The token prints as *** when set and as null when not, so
        // logging the object, as uploadDeviceTask does, never writes the token's text.
        return "DeviceInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", sdkVersion=" + sdkVersion +
                ", phoneBrand='" + phoneBrand + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", displayWidth=" + displayWidth +
                ", displayHigh=" + displayHigh +
                '}';
    }
}
