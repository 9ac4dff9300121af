/*
 * Holds the list of prize items that make up an optional gift package, along with two status
 * strings. DMCouponTicket references it as optionalPackageExt; only the item list has accessors.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMPrizeTicket extends DataModel {

    private List<DMPrizeItem> prizeTickets;

    private String selectedStatus;

    private String sendedStatus;


    public List<DMPrizeItem> getPrizeTickets() {
        return prizeTickets;
    }

    public void setPrizeTickets(List<DMPrizeItem> prizeTickets) {
        this.prizeTickets = prizeTickets;
    }
}
