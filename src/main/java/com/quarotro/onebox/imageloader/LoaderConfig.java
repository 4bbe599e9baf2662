/*
 * Builds and caches display options for the universal image loader: each getter creates its
 * options on the first call and returns the same instance afterwards. Every variant caches in
 * memory and on disk, scales to the exact target size, follows EXIF orientation and decodes to
 * RGB_565; they differ only in their placeholder drawables.
 */
package com.quarotro.onebox.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solmedor.stb.R;

public class LoaderConfig {
    private static DisplayImageOptions emptyConfig;
    /**
     * Shared by getLoaderHorizontalConfig and getLoaderLiveTVHorizontalConfig, so whichever runs
     * first builds it and both return the same object.
     */
    private static DisplayImageOptions horizontalConfig;
    private static DisplayImageOptions verticalConfig;

    public static DisplayImageOptions getLoaderEmptyConfig() {
        if (emptyConfig == null) {
            // No placeholder images are set here, unlike the other variants.
            emptyConfig = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return emptyConfig;
    }

    public static DisplayImageOptions getLoaderHorizontalConfig() {
        if (horizontalConfig == null) {
            // RGB_565 uses 2 bytes per pixel instead of 4, so a 1280x720 image takes 1,843,200
            // bytes rather than 3,686,400.
            horizontalConfig = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default_horizontal).showImageForEmptyUri(R.drawable.img_default_horizontal).showImageOnFail(R.drawable.img_default_horizontal)
                    .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return horizontalConfig;
    }

    public static DisplayImageOptions getLoaderLiveTVHorizontalConfig() {
        if (horizontalConfig == null) {
            horizontalConfig = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default_horizontal).showImageForEmptyUri(R.drawable.img_default_horizontal).showImageOnFail(R.drawable.img_default_horizontal)
                    .cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return horizontalConfig;
    }

    public static DisplayImageOptions getLoaderVerticalConfig() {
        if (verticalConfig == null) {
            // The vertical placeholder covers loading, an empty URI and a failed load.
            verticalConfig = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default_vertical).showImageForEmptyUri(R.drawable.img_default_vertical).showImageOnFail(R.drawable.img_default_vertical).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return verticalConfig;
    }
}
