/*
 * Joins scheme and host into base addresses once, at class load, so reassigning scheme or
 * stockHost later leaves stockUrl and stockBaseUrl unchanged.
 */
package com.garvifen.model.config;

public class UrlConstants {

    public static String scheme = "https://";

    public static String stockHost = "stock.finance.example";

    public static final String stockUrl = scheme + stockHost;

    public static String stockBaseUrl = scheme + stockHost + "/";

    public static String mobileBaseUrl = "https://m.finance.example";

}
