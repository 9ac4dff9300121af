/*
 * Gson model for a single trade record with nineteen fields, all of them strings, so dates,
 * amounts and status are not parsed here. Each annotation repeats its field's name as the JSON
 * key. A field can therefore be renamed without losing its mapping, but editing an annotation
 * string changes which key fills it. Missing keys leave fields null.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

public class TradeDetailBean {

    @SerializedName("sid")
    public String sid;
    @SerializedName("productContract")
    public String productContract;
    @SerializedName("investAmount")
    public String investAmount;
    @SerializedName("boughtDate")
    public String boughtDate;
    @SerializedName("repayValue")
    public String repayValue;
    @SerializedName("nonRepayValue")
    public String nonRepayValue;
    @SerializedName("unit")
    public String unit;
    @SerializedName("interest")
    public String interest;
    @SerializedName("type")
    public String type;
    @SerializedName("transfer")
    public String transfer;
    @SerializedName("subjectName")
    public String subjectName;
    @SerializedName("repaymentWays")
    public String repaymentWays;
    @SerializedName("interestDate")
    public String interestDate;
    @SerializedName("id")
    public String id;
    @SerializedName("detailUrl")
    public String detailUrl;
    @SerializedName("agreementUrl")
    public String agreementUrl;
    @SerializedName("status")
    public String status;
    @SerializedName("interestStartDate")
    public String interestStartDate;
    @SerializedName("interestEndDate")
    public String interestEndDate;




}
