/*
 * Holds what a fund detail page shows. This covers the fund's identity, net value and daily
 * change, money-fund yields, category, risk, fee method, purchase and redemption limits, two buy
 * rates, manager, company, activity type, monthly change, plan flag, ranking, trade status and a
 * total score. Each getter returns the stored value unchanged, so unset numeric and Boolean fields
 * come back as null and must be checked before unboxing.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * 基金详情页面 基金model
 */
public class DMfundDetailData extends DataModel {


    /**
     * Evaluates to "DMfundDetailData"; it is static, so all instances share it, and the static
     * getTAG exposes it.
     */
    private final static String TAG = DMfundDetailData.class.getSimpleName();

    private String name; // 基金名称
    private String code; // 基金代码
    /**
     * Its accessors are getIsMoney and setIsMoney. The value can be null, so a bare if
     * (getIsMoney()) throws when it was never set.
     */
    private Boolean isMoney; // 是否是货币基金
    private Double netValue; // 最新净值
    private Long netValueDate; // 净值日期（时间戳）
    private Double dailyIncrease; // 日涨幅
    /**
     * Nothing here fills a default, so this and rateOf7days stay null unless they are set.
     */
    private Double earningPer10000; // 每万份收益(只有货币基金才有)
    private Double rateOf7days; // 七日年化收益(只有货币基金才有)
    private String status;
    private String category; // 基金分类
    private String riskLevel; // 风险等级
    private String chargeMethod; // 费率方式
    private Double minAmount; // 最小申购金额
    private String redemptionDays; // 赎回到账时间
    private Double minRedemptionAmount; // 最少赎回金额
    /**
     * listBuyRate and buyRate are independent fields, and setting one does not change the other.
     */
    private Double listBuyRate; // 列表 买入费率
    private Double buyRate; // 详情 买入费率
    private String manager; // 基金经理
    private String company; // 基金公司
    private Integer activityType; // 活动类型
    private Double monthIncrease; // 最近一月涨幅
    /**
     * Its accessors are getPlanOk and setPlanOk, and a null value is returned as is.
     */
    private Boolean isPlanOk;
    /**
     * "ranking": [
     * "7", 排名 序号
     * "70" 排名总数
     * ]
     */
    private String[] ranking;
    /**
     * tradeStatus and status are separate strings with their own accessors.
     */
    private String tradeStatus;

    /**
     * Stored here as a Double, whereas DMfundGradeInfo stores its totalPoint as an Integer.
     */
    private Double totalPoint;//基金熊等级分数

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * Returns the stored array itself, or null if unset, so writing into it changes this object.
     * Its entries are strings, so a position such as 3 of 50 needs Integer.parseInt on each entry.
     * The array may also hold fewer than two items.
     */
    public String[] getRanking() {
        return ranking;
    }

    public void setRanking(String[] ranking) {
        this.ranking = ranking;
    }

    public Boolean getPlanOk() {
        return isPlanOk;
    }

    public void setPlanOk(Boolean planOk) {
        isPlanOk = planOk;
    }

    public Double getMonthIncrease() {
        return monthIncrease;
    }

    public void setMonthIncrease(Double monthIncrease) {
        this.monthIncrease = monthIncrease;
    }

    public static String getTAG() {
        return TAG;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getIsMoney() {
        return isMoney;
    }

    public void setIsMoney(Boolean money) {
        isMoney = money;
    }

    public Double getNetValue() {
        return netValue;
    }

    public void setNetValue(Double netValue) {
        this.netValue = netValue;
    }

    public Long getNetValueDate() {
        return netValueDate;
    }

    public void setNetValueDate(Long netValueDate) {
        this.netValueDate = netValueDate;
    }

    public Double getDailyIncrease() {
        return dailyIncrease;
    }

    public void setDailyIncrease(Double dailyIncrease) {
        this.dailyIncrease = dailyIncrease;
    }

    public Double getEarningPer10000() {
        return earningPer10000;
    }

    public void setEarningPer10000(Double earningPer10000) {
        this.earningPer10000 = earningPer10000;
    }

    public Double getRateOf7days() {
        return rateOf7days;
    }

    public void setRateOf7days(Double rateOf7days) {
        this.rateOf7days = rateOf7days;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getChargeMethod() {
        return chargeMethod;
    }

    public void setChargeMethod(String chargeMethod) {
        this.chargeMethod = chargeMethod;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public String getRedemptionDays() {
        return redemptionDays;
    }

    public void setRedemptionDays(String redemptionDays) {
        this.redemptionDays = redemptionDays;
    }

    public Double getMinRedemptionAmount() {
        return minRedemptionAmount;
    }

    public void setMinRedemptionAmount(Double minRedemptionAmount) {
        this.minRedemptionAmount = minRedemptionAmount;
    }

    public Double getListBuyRate() {
        return listBuyRate;
    }

    public void setListBuyRate(Double listBuyRate) {
        this.listBuyRate = listBuyRate;
    }

    public Double getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(Double buyRate) {
        this.buyRate = buyRate;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }


    public Double getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Double totalPoint) {
        this.totalPoint = totalPoint;
    }

}
