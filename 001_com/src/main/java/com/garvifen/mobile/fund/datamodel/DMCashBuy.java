/*
 * Carries the result of a cash buy as two strings, copied in and out unchanged. The example in the
 * field comment shows that apply arrives as a number although it is kept as a String.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMCashBuy extends DataModel {
    private String apply;// "apply": 8062512,
    private String cashTradeType;// "cashTradeType":"T20_8"

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getCashTradeType() {
        return cashTradeType;
    }

    public void setCashTradeType(String cashTradeType) {
        this.cashTradeType = cashTradeType;
    }
}
