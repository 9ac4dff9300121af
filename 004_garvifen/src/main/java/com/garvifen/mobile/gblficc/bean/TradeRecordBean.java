package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * One record of username, date and investAmount, all kept as Strings.
 */
public class TradeRecordBean {


    @c_2(a = "username")
    public String username;
    @c_2(a = "date")
    public String date;
    @c_2(a = "investAmount")
    public String investAmount;


}
