package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * Holds one flag, complete, which stays false until it is assigned.
 */
public class AccountBean {

    @c_2(a = "complete")
    public boolean complete;


}
