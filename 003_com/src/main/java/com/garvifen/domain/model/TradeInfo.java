/*
 * Holds one order's symbol, transaction, ordernum, quantity, exeshare and exeprice as plain values
 * with no logic.
 */
package com.garvifen.domain.model;

public class TradeInfo {
    /**
     * exeprice is a String while quantity and exeshare are int. The price must be parsed before
     * any arithmetic, and parsing can fail on non-numeric text.
     */
    private String exeprice;
    /**
     * exeshare and quantity are separate ints. Nothing here checks that exeshare stays at or below
     * quantity.
     */
    private int exeshare;
    private String ordernum;
    private int quantity;
    private String symbol;
    private String transaction;
    public String getExeprice() {
        return exeprice;
    }

    public int getExeshare() {
        return exeshare;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setExeprice(String exeprice) {
        this.exeprice = exeprice;
    }

    public void setExeshare(int exeshare) {
        this.exeshare = exeshare;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }
}
