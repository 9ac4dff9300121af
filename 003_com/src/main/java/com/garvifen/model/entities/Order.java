/*
 * Gson model of a trade order. Alternate names in several annotations let one field be filled from
 * whichever of several JSON keys a response carries. Fields marked Expose are the only ones Gson
 * keeps when it is built to require that annotation; unmarked fields such as time or state are
 * then skipped.
 */
package com.garvifen.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Description : 订单实体类
 */
public class Order {

    @SerializedName("order_id")
    public String id;

    @Expose
    public String account;

    @Expose
    public String uid;

    /**
     * On reading, any of the three keys fills number; on writing, Gson emits shares.
     */
    @SerializedName(value = "shares", alternate = {"order_qty", "quantity"})
    @Expose
    public String number;

    //买卖标记
    @SerializedName("transaction")
    @Expose
    public String type;

    //交易方式
    @SerializedName("price_type")
    @Expose
    public String tradeType;

    //委托时间
    @SerializedName("enter_time")
    public String time;

    //状态
    @SerializedName(value = "staturs", alternate = "status_category")
    public String state;

    @SerializedName("category_name")
    public String statusName;

    //成交股数
    @SerializedName(value = "filled", alternate = "exe_qty")
    public int dealNumber;

    //成交成本
    @SerializedName("exe_price")
    public String dealPrice;

    //市值
    @SerializedName("market_value")
    public String amount;

    //均价
    @SerializedName("unit_cost")
    public String cost;

    //平均成交价
    @SerializedName("avg_exe_price")
    public float avgPrice;

    //盈亏
    @SerializedName("gainloss")
    public float change;

    //盈亏比
    @SerializedName("gainloss_percent")
    public float rate;

    //委托价格
    @SerializedName(value = "limit_price", alternate = "currentPrice")
    @Expose
    public String price;

    //PIN值
    @Expose
    public String pin;

    @Expose
    public String symbol;

    public String name;

    //证券类型
    @Expose
    public String stage;

    /**
     * Holds the JSON key type, while the transaction key goes to the field named type above, so
     * the two are easy to confuse.
     */
    @SerializedName("type")
    public int stockType;
}
