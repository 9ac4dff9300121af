package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One prize of a ticket: its value text and its name.
 */
public class DMPrizeItem extends DataModel {

    private String prizeValueDesc;
    private String prizeName;

    public String getPrizeValueDesc() {
        return prizeValueDesc;
    }

    public void setPrizeValueDesc(String prizeValueDesc) {
        this.prizeValueDesc = prizeValueDesc;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
