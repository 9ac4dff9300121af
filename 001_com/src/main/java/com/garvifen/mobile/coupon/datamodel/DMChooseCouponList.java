/*
 * Holds one page of coupon tickets offered for selection, together with a total count. The count
 * is set on its own, so totalSize can differ from results.size(), for example when only one page
 * of a longer list is loaded.
 */
package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMChooseCouponList extends DataModel {

    private static final String TAG = "DMChooseCouponList";

    private int totalSize;

    private List<DMCouponTicket> results;

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setResults(List<DMCouponTicket> results) {
        this.results = results;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public List<DMCouponTicket> getResults() {
        return results;
    }
}
