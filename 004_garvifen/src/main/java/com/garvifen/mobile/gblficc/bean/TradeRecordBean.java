package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One record of username, date and investAmount, all kept as Strings.
 */
public class TradeRecordBean {


    @SerializedName("username")
    public String username;
    @SerializedName("date")
    public String date;
    @SerializedName("investAmount")
    public String investAmount;


}
