package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * The three amounts are int, unlike the String amounts in SubjectBean, and read 0 until assigned.
 */
public class OrderInfoBean {

    @c_2(a = "mininumInvestAmount")
    public int mininumInvestAmount;
    @c_2(a = "surplusRaiseAmount")
    public int surplusRaiseAmount;
    @c_2(a = "unitInvestIncrement")
    public int unitInvestIncrement;
    @c_2(a = "unit")
    public String unit;
    @c_2(a = "unitText")
    public String unitText;
    @c_2(a = "interest")
    public String interest;
    @c_2(a = "surplusText")
    public String surplusText;


}
