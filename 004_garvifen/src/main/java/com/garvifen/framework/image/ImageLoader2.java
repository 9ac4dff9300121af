/*
 * Loads images into ImageView widgets through the process-wide Picasso instance. A static
 * initializer installs that instance once, downloading through ImageDownloader with its disk cache
 * in the app cache directory.
 */
package com.garvifen.framework.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.garvifen.framework.lib.util.AppContext;

import java.io.File;

/**
 * 加载网络图片，提供内存缓存和磁盘缓存。
 */
public class ImageLoader2 {

	static {
		Picasso.setSingletonInstance(new Picasso.Builder(AppContext.getInstance().getContext()).downloader(
				new ImageDownloader(AppContext.getInstance().getContext().getCacheDir())).build());
	}

	/**
	 * An empty or null URI leaves the view unchanged, so nothing clears an image it already shows.
	 */
	public static void load(String uri, ImageView view) {
		if (!TextUtils.isEmpty(uri)) {
			Picasso.with(AppContext.getInstance().getContext()).load(uri).into(view);
		}
	}

	public static void load(File file, ImageView view) {
		if (file != null) {
			// Local files skip the memory cache, so a file rewritten at the same path is decoded
			// again instead of served from memory.
			Picasso.with(AppContext.getInstance().getContext()).load(file).memoryPolicy(MemoryPolicy.NO_CACHE).into(view);
		}
	}
}
