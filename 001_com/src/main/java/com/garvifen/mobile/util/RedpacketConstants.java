/*
 * Holds shared state for red-packet types and event keys as plain public static fields that any
 * code may reassign at runtime.
 */
package com.garvifen.mobile.util;

public class RedpacketConstants {

    private static String optimizeTag = "optm";

    // 全款
    public static int fullType = 1;

    // 颗粒化
    public static int smallType = 2;

    public static int noType = 0;

    // 默认全款
    public static int defaultType = fullType;

    //当前
    public static int currentType = noType;

    // 首页全款红包按钮
    public static String homeFullPacketBtn = "homePage_fullPacket_btn";

    // 首页颗粒红包按钮
    public static String homeSmallPacketBtn = "homePage_smallPacket_btn";

    public static String weekendSuccessFromHomePage = "weekendPacket_success_from_homePage";

    public static String weekendSuccessFromUserCenter = "weekendPacket_success_from_userCenter";

    /**
     * Returns the field's current value, which is 1 unless some code has reassigned fullType.
     */
    public static int getFullType () {
        return fullType;
    }

    public static int pendingCount = 0;
}
