/*
 * Hot-stock entry with mk, nc and s strings and an int stockType, as returned by HotStockService.
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class HotStockBean {

    private String mk;
    private String nc;
    private String s;
    /**
     * This Gson annotation reads the JSON key t into stockType; the value defaults to 0 if the key
     * is absent.
     */
    @SerializedName("t")
    private int    stockType;

    public String getMk() {
        return mk;
    }

    public String getNc() {
        return nc;
    }

    public String getS() {
        return s;
    }

    public int getStockType() {
        return stockType;
    }

    public void setMk(String mk) {
        this.mk = mk;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }
}
