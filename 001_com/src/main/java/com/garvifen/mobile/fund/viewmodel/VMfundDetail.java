/*
 * Holds one fund's detail data and turns it into display text and colors for the detail screen.
 * Setters mostly store raw values; several nullable ones ignore null and keep the earlier value,
 * while setIsMoney and setActivityType map null to false and 0. The ForView methods and the color
 * getters read the stored fields when called, so they must run after the setters and reflect the
 * latest values. setMonthIncrease is the exception: it formats at set time into two strings, one
 * for the screen and one for sharing.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.common.Formatter;

public class VMfundDetail extends ViewModel {

    private static final String TAG = "VMfundDetail";

    private String name;    //基金名称
    private String code;    //基金代码
    private boolean isMoney;    //是否是货币基金
    private Double netValue;    //净值
    private Double dailyIncrease;   //日涨幅,货币基金时为空
    private Double earningPer10000; //货币基金有该属性
    private Double rateOf7days;     //货币基金近七日年化收益
    private String status;      //申购. A可以申购;  C:可以赎回; B:暂不申购; D:可以赎回,暂不申购;  所以,并且可以申请已认购未确认的预约申购和定投频率可变更,则申请按钮为可用.
    private boolean isPlanOk;  //是否可以申请已认购未确认的预约申购和定投频率可变更
    private String company;

    /**
     * Primitive long, so it reads 0 until setNetValueDate gets a non-null value.
     */
    private long netValueDate;  //净值日期，Epoch time

    private Double totalPoint;

    private String monthIncrease;
    private String monthIncreaseForShare;
    private String category;    //基金类别, 0:股票型；F:指数型；2:货币型；5:QDII；4:保本型；A:混合型；E:债券型 未知
    private String riskLevel;   //风险等级,1：普通 ,2：高风险
    private String chargeMethod;    //申购费用类型
    private String redemptionDays;  //赎回到账时间，单位天
    private String manager;
    private double buyRate;     //申购费率
    private double listBuyRate; //原始费率
    private String tradeStatus;
    private String[] ranking;              //基金评级
    private double minAmount;            //最小购买金额
    private double minRedemptionAmount;       //最小赎回份额
    private double starLevel;
    private int activityType;//费率活动类型 0: 未参与活动 1: 定投0费率 2: 赎回0费率


    /**
     * Returns the literal text "null" when unset, so callers get a non-null string that they must
     * compare against "null" to detect the missing case.
     */
    public String getTradeStatus() {
        return tradeStatus!=null?tradeStatus:"null";
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public Double getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Double totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String[] getRanking() {
        return ranking;
    }

    public void setRanking(String[] ranking) {
        this.ranking = ranking;
    }

    public boolean isPlanOk() {
        return isPlanOk;
    }

    public void setPlanOk(boolean planOk) {
        isPlanOk = planOk;
    }

    public String getMonthIncrease() {
        return monthIncrease;
    }

    public String getMonthIncreaseForShare() {
        return monthIncreaseForShare;
    }

    /**
     * Builds both strings at once from the same value: 0 gives "0.00%" for both, null gives "--"
     * for both.
     */
    public void setMonthIncrease(Double monthIncrease) {

        if(monthIncrease != null){
            if(monthIncrease > 0){
                // Uses Double's own text, so 3.256 gives "+3.256%" and -1.5 gives "-1.5%", with
                // the minus coming from the number itself.
                this.monthIncrease = "+" + monthIncrease + "%";
            }else if(monthIncrease < 0){
                this.monthIncrease = monthIncrease + "%";
            }else{
                this.monthIncrease = "0.00%";
            }
            // The share text goes through Formatter's half-up format and gets no "+" prefix, so
            // positive and negative values take the same path here.
            if(monthIncrease > 0){
                this.monthIncreaseForShare =  Formatter.getHalfUpFormat().format(monthIncrease)+ "%";
            }else if(monthIncrease < 0){
                this.monthIncreaseForShare =  Formatter.getHalfUpFormat().format(monthIncrease)+ "%";
            }else{
                this.monthIncreaseForShare = "0.00%";
            }
        }else{
            this.monthIncreaseForShare = "--";
            this.monthIncrease = "--";
        }
    }

    public long getNetValueDate() {
        return netValueDate;
    }

    /**
     * A null date is skipped, leaving the earlier value, 0 at first.
     */
    public void setNetValueDate(Long netValueDate) {
        if(netValueDate != null) {
            this.netValueDate = netValueDate;
        }
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public double getMinAmount() {
        return minAmount;
    }

    /**
     * Null is ignored here and in the other primitive-backed setters below, so the default 0.0
     * stays until a real value arrives.
     */
    public void setMinAmount(Double minAmount) {
        if(minAmount != null){
            this.minAmount = minAmount;
        }

    }

    public double getMinRedemptionAmount() {
        return minRedemptionAmount;
    }

    public void setMinRedemptionAmount(Double minRedemptionAmount) {
        if(minRedemptionAmount != null){
            this.minRedemptionAmount = minRedemptionAmount;
        }
    }

    public double getListBuyRate() {
        return listBuyRate;
    }

    public void setListBuyRate(Double listBuyRate) {
        if(listBuyRate != null){
            this.listBuyRate = listBuyRate;
        }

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

    public boolean isIsMoney() {
        return isMoney;
    }

    /**
     * Unlike the other nullable setters, null resets the flag to false instead of keeping the
     * previous value.
     */
    public void setIsMoney( Boolean isMoney) {
        if(isMoney != null){
            this.isMoney = isMoney;
        }else{
            this.isMoney = false;
        }

    }

    public Double getNetValue() {
        return netValue;
    }

    public void setNetValue(Double netValue) {
        this.netValue = netValue;
    }

    public Double getDailyIncrease() {
        return dailyIncrease;
    }

    public void setDailyIncrease(Double dailyIncrease) {
        this.dailyIncrease = dailyIncrease;
    }

    /**
     * Unboxes with a 0.0 fallback, so a missing value and a real zero look the same to callers of
     * this getter; getEarningsPerForView tells them apart by showing "--".
     */
    public double getEarningPer10000() {
        return earningPer10000 != null ? earningPer10000 : 0.0;
    }

    public void setEarningPer10000(Double earningPer10000) {
        this.earningPer10000 = earningPer10000;
    }

    public double getRateOf7days() {
        return rateOf7days != null ? rateOf7days : 0.0;
    }

    /**
     * Null is ignored, so once a rate is set it cannot be cleared back to null, and
     * getRateOf7daysForView shows "--" only before the first non-null set.
     */
    public void setRateOf7days(Double rateOf7days) {
        if(rateOf7days != null){
            this.rateOf7days = rateOf7days;
        }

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

    public void setCategory( String category) {
        this.category = category;
    }

    public String getChargeMethod() {
        return chargeMethod;
    }

    public void setChargeMethod(String chargeMethod) {
        this.chargeMethod = chargeMethod;
    }

    public String getRedemptionDays() {
        return redemptionDays;
    }

    public void setRedemptionDays(String redemptionDays) {
        this.redemptionDays = redemptionDays;
    }

    public double getBuyRate() {
        return buyRate;
    }

    public void setBuyRate(Double buyRate) {
        if(buyRate != null){
            this.buyRate = buyRate;
        }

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

    /**
     * Four-decimal text of the per-10000 earning, or "--" when it was never set or set to null.
     */
    public String getEarningsPerForView(){
        String result = "";
        if(earningPer10000 != null){
            result = Formatter.getFourDecimalFormat().format(earningPer10000);
        }else{
            result = "--";
        }
        return result;
    }

    /**
     * Only positive rates get a "+" prefix; zero and negative values are shown as the half-up
     * format returns them.
     */
    public String getRateOf7daysForView(){
        String result = "";
        if(rateOf7days != null){
            if(rateOf7days > 0){
                result = "+" + Formatter.getHalfUpFormat().format(rateOf7days);
            }else{
                result = Formatter.getHalfUpFormat().format(rateOf7days);
            }
        }else{
            result = "--";
        }
        return result;
    }

    public String getNetValueForView(){
        String result ="";
        if(netValue != null){
            result = Formatter.getFourDecimalFormat().format(netValue);
        }else{
            result = "--";
        }
        return result;
    }

    /**
     * Maps riskLevel "2" to "高" and "1" to "中"; any other value, including null or empty, falls
     * through to the default "低".
     */
    public String getRiskForView(){
        String risk = "低";
        // The emptiness check runs first so that equals is never called on a null riskLevel.
        if(!TextUtils.isEmpty(riskLevel) && riskLevel.equals("2")){
            risk = "高";
        }else if(!TextUtils.isEmpty(riskLevel) && riskLevel.equals("1")){
            risk = "中";
        }
        return risk;
    }

    /**
     * Same rule as getRateOf7daysForView, applied to dailyIncrease: "+" only when above zero, "--"
     * for null.
     */
    public String getDailyIncreaseForView(){
        String result = "";
        if(dailyIncrease != null){
            if( dailyIncrease > 0){
                result= "+" +  Formatter.getHalfUpFormat().format(dailyIncrease);
            }else{
                result =  Formatter.getHalfUpFormat().format(dailyIncrease);
            }

        }else{
            result = "--";
        }
        return result;
    }

    /**
     * Uses the same three-way split on riskLevel as getRiskForView, so the color lines up with the
     * risk text shown beside it.
     */
    public int getRightContentColor(){
        if(!TextUtils.isEmpty(riskLevel) && riskLevel.equals("2")){
            return Color.parseColor("#666666");
        }else if(!TextUtils.isEmpty(riskLevel) && riskLevel.equals("1")){
            return Color.parseColor("#6496F5");
        }else {
            return Color.parseColor("#67ab3f");
        }
    }

    /**
     * Picks a color from the sign of dailyIncrease; zero and null share one color, which is also
     * the color riskLevel "2" gets in getRightContentColor.
     */
    public int getMiddleContentColor(){
        int color;
        if(dailyIncrease != null){
            if(dailyIncrease > 0){
                color = Color.parseColor("#ff1919");
            }else if(dailyIncrease < 0){
                color = Color.parseColor("#67ab3f");
            }else{
                color = Color.parseColor("#666666");
            }
        }else{
            color = Color.parseColor("#666666");
        }

        return color;
    }

    /**
     * Same sign rule for the money-fund rate, but with its own color literal for positive values;
     * zero and null again share one color.
     */
    public int getMiddleContentColorForMoney(){
        int color;
        if(rateOf7days != null){
            if(rateOf7days > 0){
                color = Color.parseColor("#ff0000");
            }else if(rateOf7days < 0){
                color = Color.parseColor("#67ab3f");
            }else{
                color = Color.parseColor("#666666");
            }
        }else{
            color = Color.parseColor("#666666");
        }

        return color;
    }

    /**
     * Formats minAmount with Formatter's plain two-decimal method and adds "元"; with minAmount
     * never set, this formats 0.0.
     */
    public String getBeginMoneyForView(){
        return Formatter.formatAmountTwoDecimalsPlain(minAmount) + "元";
    }

    public String getRedemTimeForView(){
        return redemptionDays;
    }

    /**
     * Wraps the grouped integer text of minRedemptionAmount between "最低赎回" and "份".
     */
    public String getRedemNumForView(){
        return "最低赎回" + Formatter.getGroupedIntegerFormat().format(minRedemptionAmount) + "份";
    }

    /**
     * buyRate is 0.0 unless setBuyRate received a non-null value, so a missing rate is shown as
     * the formatted zero followed by "%".
     */
    public String getRateContentForView(){
        return Formatter.getHalfUpFormat().format(buyRate)+ "%";
    }

    /**
     * Maps the codes "0", "2", "4", "5", "A", "E" and "F" to names; any other code, null or empty
     * gives an empty string instead of "--".
     */
    public String getCategoryForView(){
        String retString = "";
        if(!TextUtils.isEmpty(category)){
            if(category.equals("0")){
                retString = "股票型";
            }else if(category.equals("2")){
                retString = "货币型";
            }else if(category.equals("4")){
                retString = "保本型";
            }else if(category.equals("5")){
                retString = "QDII";
            }else if(category.equals("A")){
                retString = "混合型";
            }else if(category.equals("E")){
                retString = "债券型";
            }else if(category.equals("F")){
                retString = "指数型";
            }
        }

        return retString;
    }

    public int getActivityType() {
        return activityType;
    }

    /**
     * Null becomes 0, the same value as the field's default.
     */
    public void setActivityType(Integer activityType) {
        if (activityType != null) {
            this.activityType = activityType;
        } else {
            this.activityType = 0;
        }
    }

    /**
     * Derives the level from totalPoint on each call: a totalPoint of 90 gives 90 / 20.0 = 4.5,
     * and null gives 0.0.
     */
    public double getStarLevel() {
        if (totalPoint != null) {
            return totalPoint/20.0;
        }
        return 0.0;
    }
}
