/*
 * Defines three fixed goods-category constants, one of them UNKNOWN.
 */
package com.garvifen.mobile.mall.adapter;

public enum GoodsCid1 {
    GARVIFEN_GIFT_SHOP, GARVIFEN_BOON, UNKNOWN
}
