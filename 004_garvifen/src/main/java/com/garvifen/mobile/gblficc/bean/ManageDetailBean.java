package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

import java.util.List;

/**
 * Groups five sections, each a nested bean. All nested classes are non-static, so creating one by
 * hand needs an enclosing instance, e.g. detail.new SubjectBean().
 */
public class ManageDetailBean {


    @c_2(a = "agreements")
    public AgreementsBean agreements;
    @c_2(a = "mortgage")
    public MortgageBean mortgage;
    @c_2(a = "security")
    public SecurityBean security;
    @c_2(a = "subject")
    public SubjectBean subject;
    @c_2(a = "problems")
    public ProblemsBean problems;

    public class AgreementsBean {

        @c_2(a = "openurl")
        public String openurl;
    }

    public class SecurityBean {

        @c_2(a = "shortDescription")
        public String shortDescription;
        @c_2(a = "openurl")
        public String openurl;
        /**
         * The field is named securityList while the annotation string is "securitylist".
         */
        @c_2(a = "securitylist")
        public List<SecuritylistBean> securityList;

        public class SecuritylistBean {
            @c_2(a = "icon")
            public String icon;
            @c_2(a = "title")
            public String title;

        }
    }

    public class MortgageBean {

        @c_2(a = "id")
        public String id;
        @c_2(a = "mortgageDetail")
        public String mortgageDetail;
        @c_2(a = "openurl")
        public String openurl;
        @c_2(a = "mortgagelist")
        public List<MortgageListBean> mortgagelist;

        /**
         * Every value here, including proportions and collateral values, is kept as a String.
         */
        public class MortgageListBean {

            @c_2(a = "mortgageProportion")
            public String mortgageProportion;
            @c_2(a = "collateralValue")
            public String collateralValue;
            @c_2(a = "collateralTitle")
            public String collateralTitle;
            @c_2(a = "loanPurpose")
            public String loanPurpose;
            @c_2(a = "collateralCaption")
            public String collateralCaption;
            @c_2(a = "url")
            public String url;
        }
    }

    /**
     * Amounts, rate and term are Strings here, but status is an int that reads 0 until assigned.
     * OrderInfoBean holds some of the same keys as int.
     */
    public class SubjectBean {

        @c_2(a = "id")
        public String id;
        @c_2(a = "repaymentWays")
        public String repaymentWays;
        @c_2(a = "estimateRaiseAmount")
        public String estimateRaiseAmount;
        @c_2(a = "mininumInvestAmount")
        public String mininumInvestAmount;
        @c_2(a = "smallUrl")
        public String smallUrl;
        @c_2(a = "timeUnit")
        public String timeUnit;
        @c_2(a = "unitInvestIncrement")
        public String unitInvestIncrement;
        @c_2(a = "rate")
        public String rate;
        @c_2(a = "term")
        public String term;
        @c_2(a = "openurl")
        public String openurl;
        @c_2(a = "name")
        public String name;
        @c_2(a = "status")
        public int status;
        @c_2(a = "surplusRaiseAmount")
        public String surplusRaiseAmount;
        @c_2(a = "description")
        public String description;
        @c_2(a = "transfer")
        public String transfer;
        @c_2(a = "fundSecurity")
        public String fundSecurity;
    }

    public class ProblemsBean {

        @c_2(a = "openurl")
        public String openurl;
    }
}
