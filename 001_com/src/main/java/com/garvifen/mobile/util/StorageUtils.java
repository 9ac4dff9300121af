package com.garvifen.mobile.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Writes text to a file of the app.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * @param mode {@link Context#MODE_PRIVATE} replaces the file, {@link Context#MODE_APPEND}
     *             adds to it.
     * @return whether the text was written.
     */
    public static boolean save(Context context, String fileName, String content, int mode) {
        FileOutputStream out = null;
        try {
            out = context.openFileOutput(fileName, mode);
            out.write((content == null ? "" : content).getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // already written or failed
                }
            }
        }
    }
}
