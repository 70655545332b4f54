/*
 * Settings read by the image picker. They are built only through Builder, which writes straight
 * into a single instance and returns that instance from build().
 */
package com.dorvolio.app.improve.media.config;

/**
 * 选图的设置：最多几张、是否裁剪成正方形及裁剪后的尺寸、选好后的回调
 */
public class ImagePickerOptions {

    public interface OnPickListener {
        void onPicked(String[] paths);
    }

    /**
     * Defaults to one image; crop stays false and the crop size stays 0 unless set.
     */
    private int maxCount = 1;
    private boolean crop;
    private int cropWidth;
    private int cropHeight;
    private OnPickListener callback;

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public OnPickListener getCallback() {
        return callback;
    }

    public static class Builder {
        private final ImagePickerOptions options = new ImagePickerOptions();

        public Builder setMaxCount(int maxCount) {
            options.maxCount = maxCount;
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        /**
         * Both values are passed as-is to the picker's scaling step, so unequal values turn the
         * square crop into a stretched rectangle.
         */
        public Builder setCropSize(int width, int height) {
            options.cropWidth = width;
            options.cropHeight = height;
            return this;
        }

        public Builder setCallback(OnPickListener callback) {
            options.callback = callback;
            return this;
        }

        /**
         * Returns the same object every time, so later setter calls on this Builder still change
         * options already handed out.
         */
        public ImagePickerOptions build() {
            return options;
        }
    }
}
