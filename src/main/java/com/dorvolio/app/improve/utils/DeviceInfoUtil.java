/*
 * Reports the app's own package version and the device's default locale and screen size, all read
 * through the Context returned by ToastUtils.getInstance(); every call queries afresh and nothing
 * is cached.
 */
package com.dorvolio.app.improve.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorvolio.app.ToastUtils;

import java.util.Locale;

/**
 * 本机与本应用的信息
 */
public class DeviceInfoUtil {

    private static PackageInfo packageInfo() {
        Context context = ToastUtils.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo spares callers the checked exception, but its versionCode is
            // then 0 and its versionName null.
            return new PackageInfo();
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Both sizes are raw pixels, not dp.
     */
    public static int getDisplayHeight() {
        return ToastUtils.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth() {
        return ToastUtils.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
