package com.garvifen.mobile;

public final class PermissionConstants {
    public static final class PushPermissions {
        /**
         * These permission names are prefixed with the application id com.garvifen.mobile.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "com.garvifen.mobile.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.garvifen.mobile.permission.MIPUSH_RECEIVE";
    }
}
