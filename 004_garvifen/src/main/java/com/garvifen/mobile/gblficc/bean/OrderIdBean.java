package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * Holds only the uid string.
 */
public class OrderIdBean {

    @c_2(a = "uid")
    public String uid;


}
