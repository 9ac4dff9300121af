/*
 * Gson model for a listing payload: the scalars id, unpay and userType, two single nested objects
 * and two arrays of nested objects. Several keys differ from their Java names in case or wording,
 * such as "topinfo" to topInfo, "img" to image and "mcount" to mCount. The annotations, not the
 * field names, must therefore track the JSON.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageListBean {

    @SerializedName("id")
    public int id;
    @SerializedName("topinfo")
    public TopInfo topInfo;
    @SerializedName("bottomInfo")
    public BottomInfo bottomInfo;
    /**
     * Absent keys leave the int fields at 0, so a 0 here cannot be told apart from a missing
     * value.
     */
    @SerializedName("unpay")
    public int unPay;
    @SerializedName("userType")
    public int userType;
    @SerializedName("projectInfo")
    public List<ProjectInfo> projectInfo;
    @SerializedName("subinfo")
    public List<SubInfo> subInfo;

    public class TopInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subTitle;
        @SerializedName("img")
        public String image;
    }

    public class BottomInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("openurl")
        public String openurl;

    }

    public class ProjectInfo {
        @SerializedName("img")
        public String image;
        @SerializedName("title")
        public String title;
        @SerializedName("words")
        public String words;
        @SerializedName("term")
        public String term;
        /**
         * mCount is the only numeric field in ProjectInfo; the rest arrive as strings.
         */
        @SerializedName("mcount")
        public int mCount;
        @SerializedName("munit")
        public String munit;
        @SerializedName("taxdes")
        public String taxDes;
        @SerializedName("taxvalue")
        public String taxValue;
        @SerializedName("sid")
        public String sid;
        @SerializedName("subimg")
        public String subimg;
    }

    public class SubInfo {
        @SerializedName("subtitle")
        public String subTitle;
        @SerializedName("img")
        public String image;
        @SerializedName("title")
        public String title;

    }
}
