/*
 * Plain name and int id pair, with no Gson key annotations.
 */
package com.garvifen.mobile.gblficc.bean;

public class ItemBean {
    public String name;
    public int id;
}
