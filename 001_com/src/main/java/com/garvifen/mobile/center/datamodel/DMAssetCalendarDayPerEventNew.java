/*
 * Holds one day's event group: an event type and name, the day's date, and the month items listed
 * under it. The calendar adapter reads a name of "empty" as a placeholder and formats the date of
 * its first row.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMAssetCalendarDayPerEventNew extends DataModel {

    private String eventTypeApp;
    private String eventNameApp;
    private List<DMAssetCalendarMonthItem> items;
    /**
     * Kept as a boxed Long, so it can be null, but the calendar adapter unboxes it for its first
     * row.
     */
    private Long date;

    public String getEventTypeApp() {
        return eventTypeApp;
    }

    public void setEventTypeApp(final String eventTypeApp) {
        this.eventTypeApp = eventTypeApp;
    }

    public String getEventNameApp() {
        return eventNameApp;
    }

    public void setEventNameApp(final String eventNameApp) {
        this.eventNameApp = eventNameApp;
    }

    public List<DMAssetCalendarMonthItem> getItems() {
        return items;
    }

    public void setItems(final List<DMAssetCalendarMonthItem> items) {
        this.items = items;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(final Long date) {
        this.date = date;
    }
}
