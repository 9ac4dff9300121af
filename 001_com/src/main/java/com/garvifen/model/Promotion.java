/*
 * Holds one promotion's public fields with no checks; its times, server time and version code are
 * all kept as strings rather than numbers.
 */
package com.garvifen.model;

import java.io.Serializable;

public class Promotion implements Serializable {
    public String endtime;
    public String desc;
    public String type;//1->广告，2->代扣
    public String platform;
    public int id;
    public String url;
    public String openurl;
    public String starttime;
    public String vcode;
    public String servertime;
    public String screen;
    public String localUrl;
}
