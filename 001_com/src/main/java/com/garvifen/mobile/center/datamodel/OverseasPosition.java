package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One US stock position of the overseas asset list. style picks the row kind: 3 is the pinned list header and 2 the "no position" placeholder, which carry no stock.
 */
public class OverseasPosition extends DataModel {

    private int style;
    private String name;
    private String symbol;
    private int type;
    private int quantity;
    private double market_value;
    private double currentPrice;
    private double unit_cost;
    private double gainloss;
    private double gainloss_percent;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getMarket_value() {
        return market_value;
    }

    public void setMarket_value(double market_value) {
        this.market_value = market_value;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        this.currentPrice = currentPrice;
    }

    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public double getGainloss() {
        return gainloss;
    }

    public void setGainloss(double gainloss) {
        this.gainloss = gainloss;
    }

    public double getGainloss_percent() {
        return gainloss_percent;
    }

    public void setGainloss_percent(double gainloss_percent) {
        this.gainloss_percent = gainloss_percent;
    }
}
