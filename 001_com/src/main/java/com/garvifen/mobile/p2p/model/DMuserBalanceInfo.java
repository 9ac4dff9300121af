package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

/**
 * The user's account balance: the total, the part available and the part frozen for withdrawal.
 */
public class DMuserBalanceInfo extends DataModel {

    private double balance;
    private double availableAmount;
    private double withDrawFrozenAmount;

    public double getBalance() {
        return balance;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public double getWithDrawFrozenAmount() {
        return withDrawFrozenAmount;
    }
}
