/*
 * Holds one boolean status, read through isStatus and false by default.
 */
package com.garvifen.domain.model;

public class TradeToken {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
