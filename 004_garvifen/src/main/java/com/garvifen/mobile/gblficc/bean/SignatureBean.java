package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * Holds one field, the imgurl string.
 */
public class SignatureBean {

    @c_2(a = "imgurl")
    public String imgurl;



}
