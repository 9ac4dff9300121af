package com.garvifen.mobile.common.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads known in this process, by url, and the HTTP range header that resumes one.
 */
public final class DownloadRegistry {
    private static final DownloadRegistry INSTANCE = new DownloadRegistry();

    private final Map<String, DownloadInfo> downloads = new ConcurrentHashMap<>();

    private DownloadRegistry() {
    }

    public static DownloadRegistry getInstance() {
        return INSTANCE;
    }

    /** The download registered for {@code url}, or null. */
    public DownloadInfo get(String url) {
        return url == null ? null : downloads.get(url);
    }

    public void register(String url, DownloadInfo info) {
        if (url != null && info != null) {
            downloads.put(url, info);
        }
    }

    /**
     * The value of a Range header asking for bytes {@code start} to {@code end} (both included);
     * an end of 0 or less asks for everything from {@code start} on.
     */
    public String buildRangeHeader(long start, long end) {
        return end > 0 ? "bytes=" + start + "-" + end : "bytes=" + start + "-";
    }
}
