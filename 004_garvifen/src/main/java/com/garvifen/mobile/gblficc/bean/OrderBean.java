package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * leftDay and orderid are both kept as Strings, not numbers.
 */
public class OrderBean {


    @c_2(a = "leftDay")
    public String leftDay;
    @c_2(a = "orderid")
    public String orderid;
    @c_2(a = "openurl")
    public String openurl;




}
