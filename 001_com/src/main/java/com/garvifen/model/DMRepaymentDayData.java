/*
 * One day of repayment events, with the date as a long. compareTo orders days by that date,
 * earliest first, so a list of them sorts chronologically.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMRepaymentDayData extends DataModel implements Comparable<DMRepaymentDayData> {

    public List<DMRepaymentEventData> events;
    public long date;

    @Override
    public int compareTo(DMRepaymentDayData compare) {
        // Boxes both dates and uses Long.compareTo, which avoids the overflow that subtracting one
        // long from another could cause.
        return Long.valueOf(this.date).compareTo(Long.valueOf(compare.date));
    }
}
