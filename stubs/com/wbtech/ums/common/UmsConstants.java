// Stand-in for the Cobub UMS SDK's com.wbtech.ums.common.UmsConstants: the SDK's settings (here: its debug logging).
package com.wbtech.ums.common;

public class UmsConstants {
    public static boolean DebugMode = true;

    public static void disenableDebugMode() {
        DebugMode = false;
    }
}
