/*
 * Splash response envelope holding a success flag, a DataBean payload and an untyped error.
 */
package com.garvifen.model;

public class SplashMeta {
    public boolean success;
    public DataBean data;
    public Object error;

    /**
     * Splash content carrying a numeric version code, start and end times as longs, and url1,
     * desc, platform and showtype strings.
     */
    public static class DataBean {
        public int vcode;
        public long starttime;
        public long endtime;
        public String url1;
        public String desc;
        public String platform;
        public String showtype;
    }
}
