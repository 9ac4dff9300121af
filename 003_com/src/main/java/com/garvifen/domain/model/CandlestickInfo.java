/*
 * Candlestick payload for one symbol and period: a server time, an int ret, a Stock detail and
 * KChart items, with plain getters and setters.
 */
package com.garvifen.domain.model;

import java.util.ArrayList;

public class CandlestickInfo {
    private String          symbol;
    private String          period;
    /**
     * serverTime is a long, so it defaults to 0 and can hold values beyond int range.
     */
    private long            serverTime;
    private int             ret;
    private Stock           detail;
    private ArrayList<KChart> items;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public Stock getDetail() {
        return detail;
    }

    public void setDetail(Stock detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored ArrayList itself rather than a copy, so edits by the caller change this
     * object.
     */
    public ArrayList<KChart> getItems() {
        return items;
    }

    public void setItems(ArrayList<KChart> items) {
        this.items = items;
    }
}
