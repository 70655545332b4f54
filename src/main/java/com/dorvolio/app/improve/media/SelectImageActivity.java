/*
 * Lets the user pick images from the system gallery and returns the file paths of saved copies.
 * show() stores the options in a static field and starts the activity, and onCreate launches the
 * picker once. onActivityResult collects the chosen URIs and runs save() on each, which decodes
 * it, optionally centre-crops and scales it, and writes a JPEG into the cache directory. The
 * callback gets the paths only when every save succeeded, and the activity finishes in all cases.
 */
package com.dorvolio.app.improve.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.media.config.ImagePickerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从手机图片中选图：选好的图片（需要时居中裁剪成正方形并缩放到裁剪尺寸）存成临时文件，路径交给回调
 */
public class SelectImageActivity extends Activity {

    private static final int REQUEST_PICK = 1;
    /**
     * Shared between show() and the running instance, so the last show() call wins; onCreate and
     * onActivityResult both read it.
     */
    private static ImagePickerOptions sOptions;

    public static void show(Context context, ImagePickerOptions options) {
        sOptions = options;
        context.startActivity(new Intent(context, SelectImageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated activity waits for the pending result instead of
        // opening a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Multi-select is requested only when more than one image is allowed; the limit is
            // applied again below because the picker may return more.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sOptions.getMaxCount() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // Multiple selections arrive as ClipData items; a single pick usually comes only
            // through getData(), which is handled next.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
            if (picked.isEmpty() && data.getData() != null) {
                picked.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        try {
            // Stops at getMaxCount(): with a limit of 1 and three picks, only index 0 is saved.
            for (int i = 0; i < picked.size() && i < sOptions.getMaxCount(); i++) {
                paths.add(save(picked.get(i), i));
            }
        } catch (Exception e) {
            ToastUtils.showToast(e.toString());
            paths.clear();
        }
        // A cancelled pick leaves paths empty, so the callback is not called at all.
        if (!paths.isEmpty() && sOptions.getCallback() != null) {
            sOptions.getCallback().onPicked(paths.toArray(new String[0]));
        }
        finish();
    }

    private String save(Uri uri, int index) throws Exception {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("不是图片：" + uri);
        }
        if (sOptions.isCrop()) {
            // Centre crop: for a 400x300 bitmap, side is 300, the x offset is (400-300)/2 = 50 and
            // the y offset is 0. The square is then scaled to the crop size, which stretches it
            // when width and height differ.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            bitmap = Bitmap.createScaledBitmap(square, sOptions.getCropWidth(), sOptions.getCropHeight(), true);
        }
        // Time stamp plus index keeps the names distinct among images saved in the same call.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
