/*
 * Describes one fixed investment plan: fund code and name, protocol number, per-payment and total
 * amounts, a strategy-fund flag and two date texts. Every value is a plain string except the flag,
 * whose getter maps null to false.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundFixeInvesrmentPlan extends DataModel {
    private String code;  //基金代码
    private String protocol;  //协议号
    private String name;         //基金名称
    /**
     * onceAmount and totalAmount are strings, so any arithmetic on them needs parsing first.
     */
    private String onceAmount; //单笔金额
    private String totalAmount; //总金额
    private Boolean isStrategyFund;//是否是定投基金
    private String nextPlanDate; //下次从**年**月**日开始定投
    private String fixPlanDate;  //下次定投日 x日 或 周x

    /**
     * Prints the seven string fields in declaration order; isStrategyFund is not included.
     */
    @Override
    public String toString() {
        return "DMfundFixeInvesrmentPlan{" +
                "code='" + code + '\'' +
                ", protocol='" + protocol + '\'' +
                ", name='" + name + '\'' +
                ", onceAmount='" + onceAmount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", nextPlanDate='" + nextPlanDate + '\'' +
                ", fixPlanDate='" + fixPlanDate + '\'' +
                '}';
    }

    /**
     * Returns a primitive, so an unset flag reads as false rather than null.
     */
    public boolean getStrategyFund() {
        return isStrategyFund == null ? false : isStrategyFund;
    }

    public void setStrategyFund(Boolean strategyFund) {
        isStrategyFund = strategyFund;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFixPlanDate() {
        return fixPlanDate;
    }

    public void setFixPlanDate(String fixPlanDate) {
        this.fixPlanDate = fixPlanDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextPlanDate() {
        return nextPlanDate;
    }

    public void setNextPlanDate(String nextPlanDate) {
        this.nextPlanDate = nextPlanDate;
    }

    public String getOnceAmount() {
        return onceAmount;
    }

    public void setOnceAmount(String onceAmount) {
        this.onceAmount = onceAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
