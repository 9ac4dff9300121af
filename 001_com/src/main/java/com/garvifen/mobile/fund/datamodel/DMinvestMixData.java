/*
 * Groups a fund's investment mix: a list of asset entries, a stock concentration rate, and lists
 * of top stocks and top bonds. Each getter returns the stored list reference itself, and setters
 * keep the reference they are given.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMinvestMixData extends DataModel {

    private static final String TAG = "DMinvestMixData";

    private List<DMassetsData> assets;

    /**
     * A primitive double, so an unset rate reads as 0.0 rather than null.
     */
    private double stockCentralRate;

    private List<DMtopStocksData> topStocks;

    private List<DMtopBondsData> topBonds;

    /**
     * Returns null until setAssets is called. The same holds for getTopStocks and getTopBonds, so
     * callers should check before iterating.
     */
    public List<DMassetsData> getAssets() {
        return assets;
    }

    public void setAssets(List<DMassetsData> assets) {
        this.assets = assets;
    }

    public double getStockCentralRate() {
        return stockCentralRate;
    }

    public void setStockCentralRate(double stockCentralRate) {
        this.stockCentralRate = stockCentralRate;
    }

    public List<DMtopStocksData> getTopStocks() {
        return topStocks;
    }

    public void setTopStocks(List<DMtopStocksData> topStocks) {
        this.topStocks = topStocks;
    }

    public List<DMtopBondsData> getTopBonds() {
        return topBonds;
    }

    public void setTopBonds(List<DMtopBondsData> topBonds) {
        this.topBonds = topBonds;
    }
}
