package com.garvifen.mobile.model;

import java.io.Serializable;

/**
 * All strings stay null until assigned; nothing here checks the URLs.
 */
public class LinkModel implements Serializable {
    public String name;
    public String url;
    public String imageUrl;

    /** The installed app, as the update and version checks report it. */
    public String appId;
    public String appKey;
    public String appSecret;
    public String appVersion;
    public String versionName;
    public String versionCode;
    public String packageName;
    public String deviceId;
}
