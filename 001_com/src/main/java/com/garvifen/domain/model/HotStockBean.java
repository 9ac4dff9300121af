/*
 * Flat holder for one entry. Gson reads nc, s and mk under their own names and reads stockType
 * from the key "t".
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class HotStockBean {

    private String nc;
    private String s;
    private String mk;
    /**
     * An int, so a missing "t" key leaves stockType at 0.
     */
    @SerializedName("t")
    private int stockType;

    public String getNc() {
        return nc;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getMk() {
        return mk;
    }

    public void setMk(String mk) {
        this.mk = mk;
    }

    public int getStockType() {
        return stockType;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }
}
