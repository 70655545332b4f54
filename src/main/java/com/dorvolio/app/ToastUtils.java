/*
 * Holds the application context in a static field and uses it for toasts, string resources and the
 * one private preferences file named by PREFERENCES. init must run before any other method,
 * because until then the field is null.
 */
package com.dorvolio.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 提示和本地设置：应用启动时由 AppContext 设置上下文。
 */
public class ToastUtils {

    private static final String PREFERENCES = "dorvolio";
    private static Context context;

    public static void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so the static field never holds on
        // to an activity.
        context = ctx.getApplicationContext();
    }

    public static Context getInstance() {
        return context;
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(int messageRes, int duration) {
        showToast(context.getString(messageRes), duration);
    }

    public static void showToast(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    private static SharedPreferences preferences() {
        // Looked up on every call. Each put commits with apply, and a read right after a put
        // already sees the new value in memory.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
