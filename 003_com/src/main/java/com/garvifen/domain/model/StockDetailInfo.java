/*
 * Wraps a list of Stock quotes together with an int ret and a long serverTime. items stays null
 * until set, and both numbers default to zero.
 */
package com.garvifen.domain.model;

import java.util.ArrayList;

public class StockDetailInfo {

    private ArrayList<Stock> items;

    private int ret;

    private long serverTime;

    public ArrayList<Stock> getItems() {
        return items;
    }

    public int getRet() {
        return ret;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setItems(ArrayList<Stock> items) {
        this.items = items;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }


}
