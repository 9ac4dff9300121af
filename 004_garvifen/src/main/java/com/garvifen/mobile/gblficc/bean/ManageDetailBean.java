/*
 * Gson model for one JSON object with five nested sections, each bound to its own inner class by
 * the key in its @SerializedName annotation. Gson fills the outer fields, then the inner objects
 * and their lists. The Java field names can change freely, but the annotation strings must match
 * the keys exactly, including spellings such as "mininumInvestAmount" and "securitylist". A
 * missing key leaves its field null, or 0 for the int status.
 */
package com.garvifen.mobile.gblficc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManageDetailBean {


    @SerializedName("agreements")
    public AgreementsBean agreements;
    @SerializedName("mortgage")
    public MortgageBean mortgage;
    @SerializedName("security")
    public SecurityBean security;
    @SerializedName("subject")
    public SubjectBean subject;
    @SerializedName("problems")
    public ProblemsBean problems;

    /**
     * Only the openurl key of the agreements object is read; Gson skips any other keys inside it.
     */
    public class AgreementsBean {

        @SerializedName("openurl")
        public String openurl;
    }

    public class SecurityBean {

        @SerializedName("shortDescription")
        public String shortDescription;
        @SerializedName("openurl")
        public String openurl;
        /**
         * The JSON key is all lowercase "securitylist" while the field is camel case; only the
         * annotation ties them together.
         */
        @SerializedName("securitylist")
        public List<SecuritylistBean> securityList;

        public class SecuritylistBean {
            @SerializedName("icon")
            public String icon;
            @SerializedName("title")
            public String title;

        }
    }

    public class MortgageBean {

        @SerializedName("id")
        public String id;
        @SerializedName("mortgageDetail")
        public String mortgageDetail;
        @SerializedName("openurl")
        public String openurl;
        /**
         * Each element of the "mortgagelist" array becomes one MortgageListBean; an absent key
         * leaves this null, not an empty list.
         */
        @SerializedName("mortgagelist")
        public List<MortgageListBean> mortgagelist;

        public class MortgageListBean {

            @SerializedName("mortgageProportion")
            public String mortgageProportion;
            @SerializedName("collateralValue")
            public String collateralValue;
            @SerializedName("collateralTitle")
            public String collateralTitle;
            @SerializedName("loanPurpose")
            public String loanPurpose;
            @SerializedName("collateralCaption")
            public String collateralCaption;
            @SerializedName("url")
            public String url;
        }
    }

    /**
     * Every amount, rate, term and flag here is kept as a String, so none of them is parsed at
     * this point.
     */
    public class SubjectBean {

        @SerializedName("id")
        public String id;
        @SerializedName("repaymentWays")
        public String repaymentWays;
        @SerializedName("estimateRaiseAmount")
        public String estimateRaiseAmount;
        @SerializedName("mininumInvestAmount")
        public String mininumInvestAmount;
        @SerializedName("smallUrl")
        public String smallUrl;
        @SerializedName("timeUnit")
        public String timeUnit;
        @SerializedName("unitInvestIncrement")
        public String unitInvestIncrement;
        @SerializedName("rate")
        public String rate;
        @SerializedName("term")
        public String term;
        @SerializedName("openurl")
        public String openurl;
        @SerializedName("name")
        public String name;
        /**
         * Unlike the other subject fields, status is an int and stays 0 when the key is absent.
         */
        @SerializedName("status")
        public int status;
        @SerializedName("surplusRaiseAmount")
        public String surplusRaiseAmount;
        @SerializedName("description")
        public String description;
        @SerializedName("transfer")
        public String transfer;
        @SerializedName("fundSecurity")
        public String fundSecurity;
    }

    public class ProblemsBean {

        @SerializedName("openurl")
        public String openurl;
    }
}
