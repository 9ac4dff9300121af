/*
 * Two groups of string constants in static nested classes. HeaderKeys holds short codes for fields
 * such as platform, resolution, version, device id, carrier, channel and language, plus the user
 * id, token and Authorization names. ConfigKeys holds the lookup key names for the popup time and
 * the various host addresses.
 */
package com.garvifen.framework.constants;

public final class AppConstants {

    public final static class HeaderKeys {

        //平台
        public final static String platform = "pl";
        //手机分辩率
        public final static String resolution = "rl";
        //App版本
        public final static String version = "vs";
        //插件版本
        public final static String webViewVersion = "wv";
        //手机型号
        public final static String model = "ml";
        //设备ID
        public final static String deviceId = "id";
        //操作系统
        public final static String osName = "os";
        //运营商
        public final static String carrier = "cr";
        //推广渠道号
        public final static String channel = "ch";
        //语言
        public final static String language = "le";
        //用户凭证
        public final static String userId = "uid";
        public final static String accessToken = "token";
        /**
         * Unlike the short codes above, this is the full standard HTTP header name.
         */
        public final static String authorizationHeader = "Authorization";
        //协议版本号
        public final static String protocolVersion = "02";
    }

    /**
     * Only key names are defined here; the host values they look up are not.
     */
    public final static class ConfigKeys {

        /**
         * 不受信任认证弹框时间
         */
        public final static String untrustedPopupTime = "untrusted_popup_time";

        /**
         * 服务器主机地址
         */
        public final static String serverHost = "host_server";

        /**
         * H5服务器主机地址
         */
        public final static String h5Host = "host_h5";

        /**
         * api服务器主机地址
         */
        public final static String apiHost = "host_appi";

        /**
         * 推送服务器主机地址
         */
        public final static String pushHost = "host_push";

        /**
         * 更新主机地址
         */
        public final static String updateHost = "host_update";
    }
}
