/*
 * Gson model with one string read from the key "imgurl".
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class SignatureBean {

    @SerializedName("imgurl")
    public String imgurl;



}
