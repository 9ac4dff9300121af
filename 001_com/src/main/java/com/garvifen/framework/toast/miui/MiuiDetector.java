/*
 * Detects MIUI and its UI version code, caching each answer in public static fields. isMiui reads
 * the system build.prop once, and getMiuiVersionCode runs the getprop command and parses its first
 * line of output.
 */
package com.garvifen.framework.toast.miui;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class MiuiDetector {
    public static boolean initialized = false;
    public static boolean isMiui = false;
    public static int miuiVersionCode = -1;

    public static boolean isMiui() {
        try {
            if (!initialized) {
                // The flag is set before the read, so if the file can't be read the answer stays
                // false for the life of the process.
                initialized = true;
                Properties prop = new Properties();
                FileInputStream in = new FileInputStream(new File(Environment
                        .getRootDirectory(), "build.prop"));
                try {
                    prop.load(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                // The presence of any one of the three MIUI keys is enough.
                isMiui = !(prop.getProperty("ro.miui.ui.version.code", null) == null
                        && prop.getProperty("ro.miui.ui.version.name", null) == null && prop
                        .getProperty("ro.miui.internal.storage", null) == null);
            }
        } catch (Exception e) {
        }
        return isMiui;
    }

    public static int getMiuiVersionCode() {
        // Only a negative value triggers a lookup, so a failed parse leaves -1 and the next call
        // runs getprop again.
        if (miuiVersionCode < 0) {
            try {
                miuiVersionCode = Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
            } catch (Exception e) {
            }
        }
        return miuiVersionCode;
    }

    private static String getSystemProperty(String key) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Returns just the first line of output, or null on IOException; a null then fails
            // Integer.parseInt, and the caller swallows that exception.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
