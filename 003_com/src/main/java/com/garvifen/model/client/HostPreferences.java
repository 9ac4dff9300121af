package com.garvifen.model.client;

import android.content.Context;

import com.garvifen.model.utils.UrlUtils;

/**
 * The hosts that the stock part takes from the host's settings: the stock server (REST base URL, help pages) and the
 * web domain of shared links.
 */
public class HostPreferences {

    public static String getStockHost(Context context) {
        return UrlUtils.getBaseUrl(context);
    }

    public static String getWebDomain(Context context) {
        return UrlUtils.getH5BaseUrl(context);
    }
}
