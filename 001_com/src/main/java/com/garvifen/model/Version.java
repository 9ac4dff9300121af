/*
 * Update metadata with a download URL, checksum, force-update flag and per-channel entries, plus
 * conversion of the version string to a number.
 */
package com.garvifen.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 版本信息
 */
public class Version implements Serializable {

    public String version;  // 版本号
    public String url; // DOWNLOAD URL
    public String description; // 版本描述
    public String name;  // 版本名字
    public String md5; // 文件md5值
    public String forceupdate; // 是否强制更新
    public List<Channel> channel;  // 正式发布渠道

    public class Channel {
        public String name;  // 渠道名字
        public String url;
        public String type;  // 类型
    }


    /**
     * Parses version only when it is non-empty and all digits: "12" gives 12, while "1.2" or null
     * gives -1. A digit string beyond int range still reaches parseInt, which throws
     * NumberFormatException.
     */
    public int getVersionCode() {
        return !TextUtils.isEmpty(version) && TextUtils.isDigitsOnly(version) ? Integer.parseInt(version) : -1;
    }
}
