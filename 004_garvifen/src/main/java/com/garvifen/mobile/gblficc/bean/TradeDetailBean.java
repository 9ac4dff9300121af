package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * Every field is a String, including status, amounts and dates, so comparisons or arithmetic need
 * parsing first. status is an int in ManageDetailBean.SubjectBean.
 */
public class TradeDetailBean {

    @c_2(a = "sid")
    public String sid;
    @c_2(a = "productContract")
    public String productContract;
    @c_2(a = "investAmount")
    public String investAmount;
    @c_2(a = "boughtDate")
    public String boughtDate;
    @c_2(a = "repayValue")
    public String repayValue;
    @c_2(a = "nonRepayValue")
    public String nonRepayValue;
    @c_2(a = "unit")
    public String unit;
    @c_2(a = "interest")
    public String interest;
    @c_2(a = "type")
    public String type;
    @c_2(a = "transfer")
    public String transfer;
    @c_2(a = "subjectName")
    public String subjectName;
    @c_2(a = "repaymentWays")
    public String repaymentWays;
    @c_2(a = "interestDate")
    public String interestDate;
    @c_2(a = "id")
    public String id;
    @c_2(a = "detailUrl")
    public String detailUrl;
    @c_2(a = "agreementUrl")
    public String agreementUrl;
    @c_2(a = "status")
    public String status;
    @c_2(a = "interestStartDate")
    public String interestStartDate;
    @c_2(a = "interestEndDate")
    public String interestEndDate;




}
