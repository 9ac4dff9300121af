/*
 * Response wrapper whose data is a list of DMXhjWeekRankList groups, each pairing a weeks label
 * with its entries. The getter hands back the stored list itself.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;

public class DMRXhjWeekRankList  {


    private List<DMXhjWeekRankList> data;

    public List<DMXhjWeekRankList> getData() {
        return data;
    }

    public void setData(List<DMXhjWeekRankList> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRXhjWeekRankList{" +
                "data=" + data +
                '}';
    }
}
