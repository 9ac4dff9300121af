/*
 * Gson model mapping the JSON keys "name" and "openurl" to two strings.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class AgreementBean {

    @SerializedName("name")
    public String name;
    @SerializedName("openurl")
    public String openurl;
}
