/*
 * Detects a MIUI ROM and its version code, caching both in static fields. isMiui reads the system
 * build.prop once and checks three MIUI keys. getMiuiVersionCode asks the getprop command for the
 * version code and keeps the parsed value.
 */
package com.garvifen.framework.toast.rom;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public final class MiuiUtils {

    public static boolean miuiChecked = false;
    public static boolean miui = false;
    public static int miuiVersionCode = -1;

    public static boolean isMiui() {
        try {
            if (!miuiChecked) {
                // Set before reading, so a failed read is never retried and miui stays false.
                miuiChecked = true;
                final Properties properties = new Properties();
                final FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
                // The presence of any one of the three keys counts as MIUI.
                miui = properties.getProperty("ro.miui.ui.version.code", null) != null
                        || properties.getProperty("ro.miui.ui.version.name", null) != null
                        || properties.getProperty("ro.miui.internal.storage", null) != null;
            }
        } catch (final Exception ignored) {
        }
        return miui;
    }

    public static int getMiuiVersionCode() {
        // Retried on every call until a value parses; an empty or null reply makes parseInt throw,
        // which leaves -1.
        if (miuiVersionCode < 0) {
            try {
                miuiVersionCode = Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
            } catch (final Exception ignored) {
            }
        }
        return miuiVersionCode;
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;

        try {
            // Runs the shell getprop command and keeps only the first line of its output; an
            // IOException yields null.
            final Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (final IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (final IOException e) {
                }
            }
        }
        return line;
    }
}
