package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * Events of one calendar day; date is epoch milliseconds.
 */
public class DRMAssetCalendarDay extends DataModel {

    private long date;
    private List<DMAssetCalendarDayPerEventNew> events;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<DMAssetCalendarDayPerEventNew> getEvents() {
        return events;
    }

    public void setEvents(List<DMAssetCalendarDayPerEventNew> events) {
        this.events = events;
    }
}
