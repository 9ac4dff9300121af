package com.garvifen.mobile.common.download;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Closes what a download opened, ignoring nulls and errors on close.
 */
public final class StreamCloser {

    private StreamCloser() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // already closed or broken: nothing more to free
            }
        }
    }

    public static void closeQuietly(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
