/*
 * Looks up the platform's status_bar_height dimension by name and converts it to pixels, or
 * returns 0 when the identifier is not found.
 */
package com.dorvolio.app.improve.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    /**
     * 状态栏高度（像素），系统没有给出时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
