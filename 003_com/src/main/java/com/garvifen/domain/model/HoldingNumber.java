/*
 * Holds a symbol and its int share count; shares defaults to 0 when unset.
 */
package com.garvifen.domain.model;

public class HoldingNumber {

    private String symbol;
    private int shares;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }
}
