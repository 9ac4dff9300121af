/*
 * Gson model reading one string under the JSON key "uid".
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class OrderIdBean {

    @SerializedName("uid")
    public String uid;


}
