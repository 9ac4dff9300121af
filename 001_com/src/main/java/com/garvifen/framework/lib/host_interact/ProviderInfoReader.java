package com.garvifen.framework.lib.host_interact;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads what the host application provides to the framework screens: its version.
 */
public class ProviderInfoReader {

    private final String version;

    private ProviderInfoReader(String version) {
        this.version = version;
    }

    public static ProviderInfoReader read(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            version = "";
        }
        return new ProviderInfoReader(version == null ? "" : version);
    }

    public String getVersion() {
        return version;
    }
}
