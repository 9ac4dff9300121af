/*
 * Holds process-wide download settings in static fields, each starting at its public default.
 * Setters store the given value only if it is in the accepted range and otherwise store the
 * default. Getters repeat a range check on read. Every caller in the process reads and changes the
 * same single set of values.
 */
package com.garvifen.mobile.common.download;

public class DownloadConfig {
	public static final int DEFAULT_THREAD_COUNT = 10;
	public static final int DEFAULT_MAX_RETRIES = 3;
	public static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
	public static final int DEFAULT_READ_TIMEOUT = 30 * 1000;
	public static final int DEFAULT_MAX_REDIRECTS = 6;
	public static final int DEFAULT_BUFFER_SIZE = 1024;

	/**
	 * Mutable static copies of the defaults, shared by all callers; read them through the getters,
	 * which fall back to the defaults if an out-of-range value is present.
	 */
	private static int threadCount = DEFAULT_THREAD_COUNT;
	private static int maxRetries = DEFAULT_MAX_RETRIES;
	private static int connectTimeout = DEFAULT_CONNECT_TIMEOUT;
	private static int readTimeout = DEFAULT_READ_TIMEOUT;
	private static int maxRedirects = DEFAULT_MAX_REDIRECTS;
	private static int bufferSize = DEFAULT_BUFFER_SIZE;

	public static int getThreadCount() {

		return threadCount > 0 ? threadCount : DEFAULT_THREAD_COUNT;
	}

	/**
	 * Zero or negative counts are replaced by the default, e.g. setThreadCount(0) stores 10;
	 * maxRetries follows the same rule.
	 */
	public static void setThreadCount(int threadCount) {
		DownloadConfig.threadCount = (threadCount <= 0 ? DEFAULT_THREAD_COUNT
				: threadCount);
	}

	public static int getMaxRetries() {
		return maxRetries > 0 ? maxRetries : DEFAULT_MAX_RETRIES;
	}

	public static void setMaxRetries(int maxRetries) {
		DownloadConfig.maxRetries = (maxRetries <= 0 ? DEFAULT_MAX_RETRIES
				: maxRetries);
	}

	public static int getConnectTimeout() {
		return connectTimeout >= 0 ? connectTimeout : DEFAULT_CONNECT_TIMEOUT;
	}

	/**
	 * Zero is accepted here, unlike thread count and retries; only negative values fall back, e.g.
	 * -5 stores 10 * 1000, and read timeout and max redirects follow the same rule.
	 */
	public static void setConnectTimeout(int connectTimeout) {
		DownloadConfig.connectTimeout = (connectTimeout < 0 ? DEFAULT_CONNECT_TIMEOUT
				: connectTimeout);
	}

	public static int getReadTimeout() {
		return readTimeout >= 0 ? readTimeout : DEFAULT_READ_TIMEOUT;
	}

	public static void setReadTimeout(int readTimeout) {
		DownloadConfig.readTimeout = (readTimeout < 0 ? DEFAULT_READ_TIMEOUT
				: readTimeout);
	}

	public static int getMaxRedirects() {
		return maxRedirects >= 0 ? maxRedirects : DEFAULT_MAX_REDIRECTS;
	}

	public static void setMaxRedirects(int maxRedirects) {
		DownloadConfig.maxRedirects = (maxRedirects < 0 ? DEFAULT_MAX_REDIRECTS
				: maxRedirects);
	}

	public static int getBufferSize() {
		return bufferSize >= 0 ? bufferSize : DEFAULT_BUFFER_SIZE;
	}

	/**
	 * Zero and negative sizes fall back to 1024, so although the getter would pass a stored zero
	 * through, this setter never stores one.
	 */
	public static void setBufferSize(int bufferSize) {
		DownloadConfig.bufferSize = (bufferSize <= 0 ? DEFAULT_BUFFER_SIZE
				: bufferSize);
	}

	
}
