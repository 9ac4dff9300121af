/*
 * Bundles a TimeTrend series with a Stock detail, symbol and period strings, a preClose, an int
 * ret and a long serverTime. All of these are stored and returned as given, with no logic between
 * them.
 */
package com.garvifen.domain.model;

import java.util.ArrayList;

public class TimeTrendInfo {

    /**
     * detail is a full Stock with its own preClose. Nothing here keeps that value equal to this
     * class's preClose field.
     */
    private Stock detail;

    private ArrayList<TimeTrend> items;

    private String period;

    /**
     * Defaults to 0 when unset. A change computed as price minus this value would then equal the
     * whole price.
     */
    private float preClose;

    private int ret;

    private long serverTime;

    private String symbol;

    public Stock getDetail() {
        return detail;
    }

    public ArrayList<TimeTrend> getItems() {
        return items;
    }

    public String getPeriod() {
        return period;
    }

    public float getPreClose() {
        return preClose;
    }

    public int getRet() {
        return ret;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setDetail(Stock detail) {
        this.detail = detail;
    }

    public void setItems(ArrayList<TimeTrend> items) {
        this.items = items;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }


}
