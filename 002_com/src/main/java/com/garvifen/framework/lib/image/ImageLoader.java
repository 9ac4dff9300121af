package com.garvifen.framework.lib.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Loads a network image into a view through the host's image loader (initialised by the host's Application), showing
 * the given default image while loading, for an empty address and on failure.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view);
    }

    public static void loadWithDefaultImage(String url, int defaultImage, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options(defaultImage, false));
    }

    /** The same, decoding the image at the view's size. */
    public static void loadWithDefaultImageReSize(String url, int defaultImage, ImageView view) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options(defaultImage, true));
    }

    private static DisplayImageOptions options(int defaultImage, boolean resize) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(resize ? com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY
                        : com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }
}
