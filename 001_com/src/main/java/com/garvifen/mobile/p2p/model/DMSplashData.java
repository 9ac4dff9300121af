/*
 * Public splash fields: a version code, description, show type, URL, platform, and start and end
 * times stored as longs.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMSplashData extends DataModel{

    public int vcode;
    public String desc;
    public String showtype;
    public String url1;
    public String platform;
    public long starttime;
    public long endtime;

}
