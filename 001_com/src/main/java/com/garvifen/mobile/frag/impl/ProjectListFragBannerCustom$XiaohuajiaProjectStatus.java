/*
 * Tells whether a banner status string names the OPEN constant, ignoring case; null gives false.
 */
package com.garvifen.mobile.frag.impl;

enum ProjectListFragBannerCustom$XiaohuajiaProjectStatus {
    OPEN, CLOSE;

    public static boolean isOpenProject(String status) {
        return OPEN.name().equalsIgnoreCase(status);
    }
}
