package com.garvifen.mobile.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * The update server's answer for this app build: the newest app version (where to download it,
 * whether the update is forced) and the plug-ins to install, each with its version and MD5.
 */
public class PluginModel extends DataModel {
    private String version;
    private String name;
    private String url;
    private String description;
    private String md5;
    private String forceupdate;
    private List<Plugin> plugins;

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getMd5() {
        return md5;
    }

    public String getForceupdate() {
        return forceupdate;
    }

    public List<Plugin> getPlugins() {
        return plugins;
    }

    /** One plug-in APK. */
    public static class Plugin extends DataModel {
        private String appName;
        private String url;
        private String versionName;
        private String versionCode;
        private String md5;

        /** The plug-in's id (its package name). */
        public String getAppName() {
            return appName;
        }

        public String getUrl() {
            return url;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getMd5() {
            return md5;
        }
    }
}
