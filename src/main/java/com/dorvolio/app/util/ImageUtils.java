/*
 * Gathers image and link helpers: opening a URL in the in-app browser, showing the user's QR code
 * or the login screen, saving a downloaded image to the gallery, and clearing Glide's caches. A
 * static flag guards saving so only one save runs at a time, and both Glide callbacks clear that
 * flag.
 */
package com.dorvolio.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.main.BrowserActivity;
import com.dorvolio.app.ui.ActionDialog;

/**
 * 图片的打开、保存和缓存
 */
public class ImageUtils {

    /**
     * 是否正在保存图片，保存中不再开始新的保存
     */
    private static boolean loading;

    /**
     * Sets the save guard from outside; setting it to true blocks saveImage until it is set back
     * to false.
     */
    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    /**
     * 在应用内的浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        BrowserActivity.show(context, url);
    }

    /**
     * 显示当前用户的二维码，未登录时先登录
     */
    public static void openQrCode(Activity activity) {
        if (AccountManager.isLoggedIn()) {
            new ActionDialog(activity).show();
        } else {
            LoginActivity.show(activity);
        }
    }

    /**
     * 下载图片存入相册
     */
    public static void saveImage(final Activity activity, String url) {
        // A second call while a download is pending returns with no toast.
        if (loading) {
            return;
        }
        loading = true;
        // asBitmap makes Glide deliver a decoded Bitmap to the target instead of a Drawable.
        Glide.with(activity).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                loading = false;
                // insertImage returns null on failure, which selects the failure toast.
                String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "portrait", null);
                ToastUtils.showToast(saved == null ? "保存失败" : "已保存到相册");
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loading = false;
                ToastUtils.showToast("保存失败");
            }
        });
    }

    /**
     * 在后台线程清除 Glide 的磁盘缓存，clearMemory 时也清除内存缓存（须在主线程调用）
     */
    public static void clearDiskCache(boolean clearMemory) {
        final Glide glide = Glide.get(ToastUtils.getInstance());
        if (clearMemory) {
            // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
            // split onto a new thread.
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
