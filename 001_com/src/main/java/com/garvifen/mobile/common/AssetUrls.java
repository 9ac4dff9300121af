/*
 * Holds the two web page locations opened to explain yesterday's earnings and the total asset
 * figure.
 */
package com.garvifen.mobile.common;

public class AssetUrls {
    //昨日收益
    public static final String YESTERDAY_EARNINGS_URL = "https://m.lender.example/appAccountAssetOver?type=FJR_YestadayEarnings";
    //总资产解读
    public static final String ASSET_OVER_URL = "https://m.lender.example/appAccountAssetOver?type=FJR_AssetOver";
}
