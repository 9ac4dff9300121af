/*
 * Holds channel and feature settings in public fields and falls back to fixed default channel
 * values when the channel data is incomplete. Callers fill the fields, then call getWithDefault,
 * which checks isValid. If any of the three channel strings is empty, it replaces all three with
 * the constants.
 */
package com.garvifen.baselayer.ext;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * package: com.garvifen.baselayer.ext
 *
 **/
public class ManifestMetaData implements Serializable {

    private static final long serialVersionUID = -8106356041384394246L;

    public static final String DEFAULT_UMSKEY = "YOUR_UMS_KEY";

    public static final String DEFAULT_CHANNELNAME = "website";

    public static final String DEFAULT_CHANNELTYPE = "self";

    public String umsKey;
    public String channelName;
    public String channelType;

    public ManifestMetaData initDefaultChannel() {
        umsKey = DEFAULT_UMSKEY;
        channelName = DEFAULT_CHANNELNAME;
        channelType = DEFAULT_CHANNELTYPE;

        return this;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(umsKey)
                && !TextUtils.isEmpty(channelName)
                && !TextUtils.isEmpty(channelType);
    }


    /**
     * Update and push flags start true, while the two WebChromeClient flags start false.
     */
    public boolean promptUpdate = true;
    public boolean forceUpdate = true;

    public boolean pushMessage = true;

    public boolean forceUse3rdWebChromeClient;
    public boolean forceUseNativeWebChromeClient;
    /**
     * Example: umsKey set and channelName null makes isValid false, so umsKey is also reset to
     * DEFAULT_UMSKEY; returns this for chaining.
     */
    public ManifestMetaData getWithDefault() {
        if (!isValid()) {
            initDefaultChannel();
        }
        return this;
    }
    public String keywords, promo;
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
