/*
 * Gson target for the recommendation response from GuaInsApiService.getRecInfo. Each public field
 * is bound to the JSON key named in its @SerializedName, and keys missing from the JSON leave the
 * field null.
 */
package com.garvifen.mobile.guar_insu.model;

import com.google.gson.annotations.SerializedName;

public class RecInfo {

    @SerializedName("shareInfo")
    public ShareInfoBean shareInfo;
    @SerializedName("actionUrl")
    public String actionUrl;
    @SerializedName("productImgUrl")
    public String productImgUrl;
    @SerializedName("type")
    public String type;

    public static class ShareInfoBean {

        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("link")
        public String link;
    }
}
