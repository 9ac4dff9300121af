/*
 * Holds the investment id string returned for a transfer purchase, with a plain getter and setter.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMRTransferBuyResponseData extends DataModel {

   private String investId;

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }
}
