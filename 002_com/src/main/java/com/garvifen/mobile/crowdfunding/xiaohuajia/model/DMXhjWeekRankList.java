/*
 * Groups ranking entries by week: weeks is the label text and drawerProjectVOs holds the
 * DMXiaohjUploadInfoData entries for that label. DMRXhjWeekRankList carries a list of these
 * groups.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;

public class DMXhjWeekRankList {

    /**
     * Kept as a String, so no date parsing, ordering or validation of the week happens here.
     */
    private String weeks;
    private List<DMXiaohjUploadInfoData> drawerProjectVOs;

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public List<DMXiaohjUploadInfoData> getDrawerProjectVOs() {
        return drawerProjectVOs;
    }

    public void setDrawerProjectVOs(List<DMXiaohjUploadInfoData> drawerProjectVOs) {
        this.drawerProjectVOs = drawerProjectVOs;
    }


    @Override
    public String toString() {
        return "DMXhjWeekRankList{" +
                "weeks='" + weeks + '\'' +
                ", drawerProjectVOs=" + drawerProjectVOs +
                '}';
    }
}
