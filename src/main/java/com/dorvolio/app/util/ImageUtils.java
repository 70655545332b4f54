package com.dorvolio.app.util;

/**
 * 图片的打开、保存和缓存
 */
public class ImageUtils {

    /**
     * 是否正在保存图片，保存中不再开始新的保存
     */
    private static boolean loading;

    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }
}
