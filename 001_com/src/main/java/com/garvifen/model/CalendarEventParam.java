package com.garvifen.model;

import java.io.Serializable;

/**
 * A calendar event a page asks to add: title, description, location, start and end (epoch ms)
 * and a reminder that many minutes before the start (-1 for none).
 */
public class CalendarEventParam implements Serializable {

    public String title;

    public String description;

    public String location;

    public long startTime;

    public long endTime;

    public long remindMinutes = -1;
}
