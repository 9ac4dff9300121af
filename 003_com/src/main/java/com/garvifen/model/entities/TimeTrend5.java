package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 详情分时价格实体
 */
public class TimeTrend5 {

    //成交价
    @SerializedName("cr")
    public float price;

    //成交量
    @SerializedName("vp")
    public long volume;

    //变化率
    @SerializedName("ulr")
    public float changeRate;

    //均价
    @SerializedName("a")
    public float avgPrice;

    //时间
    @SerializedName("ts")
    public String time;
}
