/*
 * Holds one boolean read through Gson from the JSON key "complete".
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class AccountBean {

    @SerializedName("complete")
    public boolean complete;


}
