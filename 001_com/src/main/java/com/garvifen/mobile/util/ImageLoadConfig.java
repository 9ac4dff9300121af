/*
 * Static factories for Universal Image Loader DisplayImageOptions; every call builds a fresh
 * options object for the caller to pass to the loader along with an image and a target view. The
 * variants differ along a few axes: memory caching (disk caching is on in every one), a drawable
 * resource shown for empty, loading and failed images, pixel format, scale type, displayer, and
 * clearing the view before loading. Several of them build identical settings.
 */
package com.garvifen.mobile.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageLoadConfig {

    private static final String configName = "AppImageLoadConfig";




    /**
     * One resource id fills all three placeholder slots. RGB_565 uses two bytes per pixel and no
     * alpha, half the memory of ARGB_8888. IN_SAMPLE_INT decodes with an integer sample size, so a
     * large source is shrunk toward the view's size.
     */
    public static DisplayImageOptions defaultOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Sets no scale type, so the library's default applies. The view is reset before each load,
     * and SimpleBitmapDisplayer shows the bitmap with no animation.
     */
    public static DisplayImageOptions optionsWithReset(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading()
                .build();
    }

    /** Image with alpha */
    public static DisplayImageOptions argbOptions(int defaultResId) {
        // Same as optionsWithReset except for ARGB_8888, which uses four bytes per pixel and keeps
        // the transparency that RGB_565 drops.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading()
                .build();
    }

    /**
     * This is defaultOptions without memory caching: each display decodes again from the disk
     * cache, which saves heap at the cost of speed. noMemoryOptions builds the same settings.
     */
    public static DisplayImageOptions diskOnlyOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * There is no placeholder, pixel format or reset, so the view keeps its current content until
     * the bitmap arrives. EXACTLY_STRETCHED scales the image to the target size and enlarges it
     * when it is smaller.
     */
    public static DisplayImageOptions stretchedOptions() {
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Builds exactly the settings of defaultOptions, as pictureOptions also does.
     */
    public static DisplayImageOptions defaultOptionsCopy(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * This is defaultOptions plus CircleBitmapDisplayer, which draws the loaded bitmap cut to a
     * circle with a strokeColor ring strokeWidth wide.
     */
    public static DisplayImageOptions circleOptions(int defaultResId, int strokeColor, int strokeWidth) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .displayer(new CircleBitmapDisplayer(strokeColor, strokeWidth))
                .bitmapConfig(Bitmap.Config.RGB_565)//图片质量一般
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    public static DisplayImageOptions pictureOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId)
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /** without default icons */
    public static DisplayImageOptions plainOptions() {
        // With no fail or empty-URI image, a failed or empty load leaves the view as it was.
        // memoryOptions builds the same settings.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }


    public static DisplayImageOptions noMemoryOptions(int defaultResId) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .showImageOnLoading(defaultResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * Because there is no loading image, resetViewBeforeLoading makes the loader blank the view
     * while the new image loads, instead of leaving the previous one visible.
     */
    public static DisplayImageOptions simpleResetOptions() {
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .resetViewBeforeLoading()
                .build();
    }

    /** without default icons, disk cache only */
    public static DisplayImageOptions noMemoryPlainOptions() {
        // This is plainOptions with memory caching turned off.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }


    public static DisplayImageOptions memoryOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /** Like {@link #defaultOptions(int)}, under the name the screens call it by. */
    public static DisplayImageOptions withDefaultImage(int defaultResId) {
        // Each call still yields a new options object, because defaultOptions builds one every
        // time.
        return defaultOptions(defaultResId);
    }
}
