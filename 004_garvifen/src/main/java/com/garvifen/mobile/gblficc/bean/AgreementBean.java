package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

/**
 * Pairs a name with an openurl string, both kept as Strings.
 */
public class AgreementBean {

    @c_2(a = "name")
    public String name;
    @c_2(a = "openurl")
    public String openurl;
}
