/*
 * Gson model holding three string keys, leftDay, orderid and openurl, each kept as text.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {


    @SerializedName("leftDay")
    public String leftDay;
    @SerializedName("orderid")
    public String orderid;
    @SerializedName("openurl")
    public String openurl;




}
