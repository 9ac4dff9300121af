package com.garvifen.mobile.server;

/**
 * One file to download: the local path it is saved to and the MD5 it must have ("" for no
 * check).
 */
public class DownloadModel {

    private String path;

    private String md5;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
