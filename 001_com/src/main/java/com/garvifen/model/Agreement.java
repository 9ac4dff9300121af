package com.garvifen.model;

import com.garvifen.base.model.DataModel;

/**
 * The user's UMPay (escrow) agreement state: whether the payment account is opened ("account")
 * and whether the no-password invest agreement is signed ("invest").
 */
public class Agreement extends DataModel {

    public boolean account;

    public boolean invest;

    public boolean isUpaymentAccountCreated() {
        return account;
    }

    public boolean isOpenNoSecretInvest() {
        return invest;
    }
}
