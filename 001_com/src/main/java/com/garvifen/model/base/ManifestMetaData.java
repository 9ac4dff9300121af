/*
 * Holds channel settings plus update, push and WebChromeClient flags, and can replace the three
 * channel strings with fixed fallbacks when any one of them is missing.
 */
package com.garvifen.model.base;

import android.text.TextUtils;

import java.io.Serializable;

/** 这是保存在 AndroidManifest.xml 下的meta-data信息 */
public class ManifestMetaData implements Serializable {
    /**
     * A fixed version id keeps Java serialization compatible across builds of this class.
     */
    private static final long serialVersionUID = -8106356041384394246L;

    public String umsKey;
    public String channelName;
    public String channelType;

    public static final String DEFAULT_UMSKEY = "YOUR_UMS_KEY";
    public static final String DEFAULT_CHANNELNAME = "website";
    public static final String DEFAULT_CHANNELTYPE = "self";

    /**
     * These three flags start as true, while the two WebChromeClient flags start as false.
     */
    public boolean promptUpdate = true;
    public boolean forceUpdate = true;
    public boolean pushMessage = true;
    // true 是强制使用第三方的WebChromeClient
    public boolean forceUse3rdWebChromeClient;
    public boolean forceUseNativeWebChromeClient;// true 是强制使用原生的WebChromeClient

    /**
     * Overwrites all three channel strings, even ones that were already set, leaves the flags
     * unchanged, and returns this to allow chaining.
     */
    public ManifestMetaData initDefaultChannel() {
        umsKey = DEFAULT_UMSKEY;
        channelName = DEFAULT_CHANNELNAME;
        channelType = DEFAULT_CHANNELTYPE;
        return this;
    }

    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty, so a single missing value makes the
        // object invalid.
        return !TextUtils.isEmpty(umsKey) && !TextUtils.isEmpty(channelName) && !TextUtils.isEmpty(channelType);
    }

    public ManifestMetaData getWithDefault() {
        // This changes the current object instead of a copy. For umsKey "abc" with channelName
        // null, all three strings are reset, so umsKey also becomes DEFAULT_UMSKEY.
        return isValid() ? this : initDefaultChannel();
    }

    @Override
    public String toString() {
        return "ManifestMetaData{" +
                "umsKey='" + umsKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelType='" + channelType + '\'' +
                ", promptUpdate=" + promptUpdate +
                ", forceUpdate=" + forceUpdate +
                ", pushMessage=" + pushMessage +
                ", forceUse3rdWebChromeClient=" + forceUse3rdWebChromeClient +
                ", forceUseNativeWebChromeClient=" + forceUseNativeWebChromeClient +
                '}';
    }
}
