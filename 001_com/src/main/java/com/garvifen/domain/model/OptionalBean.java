/*
 * Holds one list entry with Gson key mappings and two local flags, and sorts entries by
 * PriceChangeRatio. The sort direction is the static field order, which every instance shares, so
 * call setOrder before sorting and keep it fixed while a sort runs. Null ratios are mapped to
 * whichever extreme puts them at the end for the current direction.
 */
package com.garvifen.domain.model;

import com.google.gson.annotations.SerializedName;

public class OptionalBean implements Comparable<OptionalBean> {
    public static final int CHANGE_UP = 1;
    public static final int CHANGE_DOWN = 2;
    public static final int CHANGE_NORMAL = 0;
    /**
     * Instance field starting at CHANGE_NORMAL (0); nothing in this class reads or changes it
     * after that.
     */
    public int CHANGE = CHANGE_NORMAL;

    @SerializedName("s")
    private String symbol;
    @SerializedName("sty")
    private int stocktype;
    @SerializedName("mk")
    private String market;
    @SerializedName("syst")
    private int symbolState;
    @SerializedName("cr")
    private Float currentPrice;
    @SerializedName("ulr")
    private Float PriceChangeRatio;
    @SerializedName("nc")
    private String nameCn;

    /**
     * Written by both setCheck and setIsCheck, which have the same effect.
     */
    private boolean isCheck;
    //用来标识是否属于同步自服
    private boolean isSync;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getStocktype() {
        return stocktype;
    }

    public void setStocktype(int stocktype) {
        this.stocktype = stocktype;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public int getSymbolState() {
        return symbolState;
    }

    public void setSymbolState(int symbolState) {
        this.symbolState = symbolState;
    }

    public Float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public Float getPriceChangeRatio() {
        return PriceChangeRatio;
    }

    public void setPriceChangeRatio(Float priceChangeRatio) {
        PriceChangeRatio = priceChangeRatio;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public static final int ORDER_ASC = 0;
    public static final int ORDER_DES = 1;
    /**
     * Static and mutable, so there is one value for the whole process; compareTo treats ORDER_DES
     * (1) as descending and any other value, including the default 0, as ascending.
     */
    public static int order;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public static int getOrder() {
        return order;
    }

    public static void setOrder(int order) {
        OptionalBean.order = order;
    }

    public static int getOrderAsc() {
        return ORDER_ASC;
    }

    public static int getOrderDes() {
        return ORDER_DES;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public int compareTo(OptionalBean another) {
        Float current = getValue(PriceChangeRatio);
        Float other = getValue(another.getPriceChangeRatio());
        if (order == OptionalBean.ORDER_DES) {
            return other.compareTo(current);
        } else {
            return current.compareTo(other);
        }
    }

    /**
     * Replaces null with the extreme that sorts last for the current order; two nulls map to the
     * same value and compare equal.
     */
    private Float getValue(Float value) {
        if (order == OptionalBean.ORDER_DES) {
            return value == null ? -Float.MAX_VALUE : value;
        }
        return value == null ? Float.MAX_VALUE : value;
    }
}
