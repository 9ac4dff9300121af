/*
 * Holds one trade order record as plain fields with getters and setters, with no logic or checks.
 * Most quantities and prices are stored as strings, so any arithmetic needs parsing by the caller.
 * A few values, such as avgPrice, change and rate, are already floats.
 */
package com.garvifen.domain.model;

public class Order {
    /**
     * Order type codes are strings, not ints, so a comparison against type must use equals.
     */
    public static final String TYPE_MARKET = "1"; //市价
    public static final String TYPE_LIMIT = "2";  //限价
    private String account;
    /**
     * amount, cost, dealPrice, number and price are strings. A caller must parse them and handle
     * null or text that is not a number.
     */
    private String amount;
    /**
     * avgPrice, change and rate are floats that start at 0 when not set.
     */
    private float avgPrice;
    private float change;
    private String cost;
    /**
     * dealNumber is an int, while number is a string, so the two counts cannot be compared without
     * parsing.
     */
    private int dealNumber;
    private String dealPrice;
    private String id;
    private String name;
    private String number;
    private String pin;
    private String price;
    private float rate;
    private String stage;
    private String state;
    private String statusName;
    /**
     * stockType is an int whose codes are not defined in this class.
     */
    private int stockType;
    private String symbol;
    /**
     * time is kept as a string in whatever format the filling code uses.
     */
    private String time;
    /**
     * tradeType, type, stage and state are free strings with no check against TYPE_MARKET or
     * TYPE_LIMIT.
     */
    private String tradeType;
    private String type;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public float getChange() {
        return change;
    }

    public String getCost() {
        return cost;
    }

    public int getDealNumber() {
        return dealNumber;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPin() {
        return pin;
    }

    public String getPrice() {
        return price;
    }

    public float getRate() {
        return rate;
    }

    public String getStage() {
        return stage;
    }

    public String getState() {
        return state;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStockType() {
        return stockType;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTime() {
        return time;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getType() {
        return type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setChange(float change) {
        this.change = change;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDealNumber(int dealNumber) {
        this.dealNumber = dealNumber;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStockType(int stockType) {
        this.stockType = stockType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
