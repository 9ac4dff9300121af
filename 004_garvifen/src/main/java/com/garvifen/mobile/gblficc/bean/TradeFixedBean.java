/*
 * Mutable holder for one fixed-term investment entry, kept in private fields behind plain getters
 * and setters with no Gson annotations. If Gson serializes it, the keys come from the field names
 * themselves. Every value except lefttime and category is a String, so terms, rates and amounts
 * stay as text. Setters store the argument as given, with no null checks or validation.
 */
package com.garvifen.mobile.gblficc.bean;

public class TradeFixedBean {

    private String id;                  //列表标识
    private String subjectName;         //投资标的名称
    private String subjectTerm;         //投资标的期限
    private String subjectRate;         //投资标的年利率
    private String investAmount;        //投资额
    /**
     * lefttime is a long that stays 0 until set; nothing in this class derives it or counts it
     * down.
     */
    private long lefttime;              //到期剩余时间
    private String interest;            //收益
    private String interestDate;        //计息日期
    private String endDate;             //计息到期描述
    private String text;                //合同期限
    /**
     * category is an int whose unset value is 0; this class defines no constants for its values.
     */
    private int category;               //投资类型
    private String payText;             //支付提示信息
    private String openurl;             //跳转路径

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectTerm() {
        return subjectTerm;
    }

    public void setSubjectTerm(String subjectTerm) {
        this.subjectTerm = subjectTerm;
    }

    public String getSubjectRate() {
        return subjectRate;
    }

    public void setSubjectRate(String subjectRate) {
        this.subjectRate = subjectRate;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public long getLefttime() {
        return lefttime;
    }

    public void setLefttime(long lefttime) {
        this.lefttime = lefttime;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInterestDate() {
        return interestDate;
    }

    public void setInterestDate(String interestDate) {
        this.interestDate = interestDate;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Builds a debug string from eleven of the thirteen fields; payText and openurl are left out,
     * so they never appear in this output. Strings are wrapped in single quotes while lefttime and
     * category are printed bare. A null string still prints inside quotes, e.g. a null id gives
     * id='null'.
     */
    @Override
    public String toString() {
        return "TradeFixedBean{" +
                "id='" + id + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", subjectTerm='" + subjectTerm + '\'' +
                ", subjectRate='" + subjectRate + '\'' +
                ", investAmount='" + investAmount + '\'' +
                ", lefttime=" + lefttime +
                ", interest='" + interest + '\'' +
                ", interestDate='" + interestDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", text='" + text + '\'' +
                ", category=" + category +
                '}';
    }
}
