package com.dorvolio.app.util;

import com.bumptech.glide.Glide;
import com.dorvolio.app.ToastUtils;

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

    /**
     * 在后台线程清除 Glide 的磁盘缓存，clearMemory 时也清除内存缓存（须在主线程调用）
     */
    public static void clearDiskCache(boolean clearMemory) {
        final Glide glide = Glide.get(ToastUtils.getInstance());
        if (clearMemory) {
            glide.clearMemory();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
