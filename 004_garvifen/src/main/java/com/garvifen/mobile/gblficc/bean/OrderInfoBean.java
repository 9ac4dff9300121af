/*
 * Gson model whose three amount fields are ints, while the unit, interest and text fields stay
 * strings. Absent amount keys default to 0.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class OrderInfoBean {

    @SerializedName("mininumInvestAmount")
    public int mininumInvestAmount;
    @SerializedName("surplusRaiseAmount")
    public int surplusRaiseAmount;
    @SerializedName("unitInvestIncrement")
    public int unitInvestIncrement;
    @SerializedName("unit")
    public String unit;
    @SerializedName("unitText")
    public String unitText;
    @SerializedName("interest")
    public String interest;
    @SerializedName("surplusText")
    public String surplusText;


}
