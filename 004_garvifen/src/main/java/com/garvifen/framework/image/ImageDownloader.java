package com.garvifen.framework.image;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

/** A {@link Downloader} which uses an OkHttp {@link OkHttpClient} to download images. */
public final class ImageDownloader implements Downloader {

	private final Call.Factory client;
	private final Cache cache;

	/**
	 * The cache takes 2% of the volume that holds dir, clamped to 5–50 MB. For example, a 1 GB
	 * volume gives about 20 MB and a 16 GB volume is capped at 50 MB. If StatFs rejects the path,
	 * 5 MB is used.
	 */
	private static long calculateCacheSize(File dir) {
		long size = 1024 * 1024 * 5; // Default to 5mb.
		try {
			StatFs statFs = new StatFs(dir.getAbsolutePath());
			// Cast to long before multiplying so that large volumes don't overflow int.
			long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
			// Target 2% of the total space.
			size = available / 50;
		} catch (IllegalArgumentException ignored) {
		}
		// Bound inside min/max size for disk cache.
		return Math.max(Math.min(size, 1024 * 1024 * 50), 1024 * 1024 * 5);
	}

	private static OkHttpClient buildClient(File cacheDir, long maxSize) {
		return new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build();
	}

	/** Create new downloader that uses OkHttp. */
	public ImageDownloader(File cacheDir) {
		this(cacheDir, calculateCacheSize(cacheDir));
	}

	/** Create new downloader that uses OkHttp. */
	public ImageDownloader(File cacheDir, long maxSize) {
		this(buildClient(cacheDir, maxSize));
	}

	/**
	 * Create a new downloader that uses the specified OkHttp instance. A response cache will not be
	 * automatically configured.
	 */
	public ImageDownloader(OkHttpClient client) {
		this.client = client;
		this.cache = client.cache();
	}

	/**
	 * A networkPolicy of 0 sends the request with no CacheControl and leaves OkHttp's normal HTTP
	 * caching in charge. Offline-only uses one fixed CacheControl. Otherwise each flag that
	 * forbids a disk-cache read or write adds one directive.
	 */
	@Override
	public Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
		CacheControl cacheControl = null;
		if (networkPolicy != 0) {
			if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
				cacheControl = CacheControl.FORCE_CACHE;
			} else {
				CacheControl.Builder builder = new CacheControl.Builder();
				if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
					builder.noCache();
				}
				if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
					builder.noStore();
				}
				cacheControl = builder.build();
			}
		}

		Request.Builder builder = new Request.Builder().url(uri.toString());
		if (cacheControl != null) {
			builder.cacheControl(cacheControl);
		}

		okhttp3.Response response = client.newCall(builder.build()).execute();
		int responseCode = response.code();
		// Any status of 300 or above closes the body before throwing, so the connection is
		// released. The exception carries both the code and the message.
		if (responseCode >= 300) {
			response.body().close();
			throw new Downloader.ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
		}

		boolean fromCache = response.cacheResponse() != null;
		ResponseBody responseBody = response.body();
		return new Downloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
	}

	@Override
	public void shutdown() {
		if (cache != null) {
			try {
				cache.close();
			} catch (IOException ignored) {
			}
		}
	}
}
