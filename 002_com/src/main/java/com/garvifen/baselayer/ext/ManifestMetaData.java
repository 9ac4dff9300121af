/*
 * Settings for the app's UMS key, its channel, and its update, push and web-chrome-client
 * switches, kept as a Serializable object with public fields. When any of the three channel
 * strings is empty, getWithDefault replaces all three with the defaults in place and returns the
 * same object.
 */
package com.garvifen.baselayer.ext;

import android.text.TextUtils;

import java.io.Serializable;

public class ManifestMetaData implements Serializable {

    public static final String DEFAULT_UMSKEY = "YOUR_UMS_KEY";
    public static final String DEFAULT_CHANNELNAME = "website";
    public static final String DEFAULT_CHANNELTYPE = "self";

    private static final long serialVersionUID = -8106356041384394246L;

    public String umsKey;
    public String channelName;
    public String channelType;
    /**
     * The update and push switches start on. The two web-chrome-client switches start off.
     */
    public boolean promptUpdate = true;
    public boolean forceUpdate = true;
    public boolean pushMessage = true;
    /**
     * 强制使用启用第三方网页导航接口
     */
    public boolean forceUse3rdWebChromeClient;
    /**
     * 强制启用原生网页导航接口
     */
    public boolean forceUseNativeWebChromeClient;

    /**
     * Overwrites all three channel strings even if only one was empty. For example, umsKey "k"
     * with channelName "" ends with umsKey "YOUR_UMS_KEY". The boolean switches are left as they
     * are.
     */
    public ManifestMetaData initDefaultChannel() {
        umsKey = DEFAULT_UMSKEY;
        channelName = DEFAULT_CHANNELNAME;
        channelType = DEFAULT_CHANNELTYPE;
        return this;
    }

    public boolean isValid() {
        if (TextUtils.isEmpty(umsKey) || TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelType)) {
            return false;
        }
        return true;
    }

    public ManifestMetaData getWithDefault() {
        if (!isValid()) {
            return initDefaultChannel();
        }
        return this;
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
