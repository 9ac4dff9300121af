package com.garvifen.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Description : 交易中我的账户实体
 */
public class TradeAccount {

    //可用现金
    @SerializedName("cash_buying_power")
    public float usableCash;

    //可用质押
    @SerializedName("margin_buying_power")
    public float usableMargin;

    //持仓总额
    @SerializedName("position_value")
    public float holdValue;

    //持仓盈亏
    @SerializedName("position_gainloss")
    public float holdChange;

    //持仓盈亏百分比
    @SerializedName("position_percent")
    public float holdChangeRate;

    //账户类型
    @SerializedName("account_type")
    public int type;

    //账户总额
    @SerializedName("total_account_value")
    public float totalValue;

    //账户盈亏
    @SerializedName("total_account_gainloss")
    public float totalChange;

    //现金余额
    @SerializedName("cash_balance")
    public float cashBalance;

    //质押余额
    @SerializedName("margin_balance")
    public float marginBalance;

    //免货转账日期
    @SerializedName("last_freetrade_date")
    public String lastFreetradeDate;

    //免货转账描述
    @SerializedName("freetrade_text")
    public String freetradeText;

    //是否能转账
    @SerializedName("freetrade_account")
    public int freeTradeAccount;

    //杠杆公告
    @SerializedName("activity_description")
    public String activityDescription;

    // 是否是定投用户
    @SerializedName("isdeposit")
    public int isdeposit;
}
