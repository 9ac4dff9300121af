package com.garvifen.mobile.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Month arithmetic for the calendar views (months run from 1 to 12), and adding an event to the
 * device calendar.
 */
public final class CalendarUtil {
    /** Request code of the calendar permission request; the web page screen handles its result. */
    public static final int REQUEST_CALENDAR_PERMISSION = 1001;

    private CalendarUtil() {
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Days in {@code month} of {@code year}; month 0 is December and 13 January of the next year. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = firstDayOf(year, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The weekday of the month's first day: 0 for Sunday up to 6 for Saturday. */
    public static int getFirstWeekdayOfMonth(int year, int month) {
        return firstDayOf(year, month).get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /** How many week rows (Sunday first) the month covers: 4 to 6. */
    public static int getWeekRows(int year, int month) {
        int cells = getFirstWeekdayOfMonth(year, month) + getDaysInMonth(year, month);
        return (cells + 6) / 7;
    }

    public static boolean isCurrentMonth(CalendarDate date) {
        return date != null && date.year == getYear() && date.month == getMonth();
    }

    private static Calendar firstDayOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    /**
     * Adds the event when the calendar may be written; otherwise asks for the permission, with
     * {@link #REQUEST_CALENDAR_PERMISSION}, and the caller adds it once granted.
     */
    public static void addCalendarEvent(Activity activity, Object eventParam) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            insertCalendarEvent(activity, eventParam);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    REQUEST_CALENDAR_PERMISSION);
        }
    }

    /**
     * Inserts the event the page described into the first calendar of the device. The page's
     * JSON gives "title", "description", "location", "startTime" and "endTime" (milliseconds) and
     * "remindMinutes" (a reminder that many minutes before the start).
     *
     * @return whether the event was added.
     */
    public static boolean insertCalendarEvent(Context context, Object eventParam) {
        if (eventParam == null
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        JsonObject event = new Gson().toJsonTree(eventParam).getAsJsonObject();
        long start = getLong(event, "startTime", System.currentTimeMillis());
        long end = getLong(event, "endTime", start);
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, getString(event, "title"));
        values.put(CalendarContract.Events.DESCRIPTION, getString(event, "description"));
        values.put(CalendarContract.Events.EVENT_LOCATION, getString(event, "location"));
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (eventUri == null) {
            return false;
        }
        long remindMinutes = getLong(event, "remindMinutes", -1);
        if (remindMinutes >= 0) {
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        return true;
    }

    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static long getLong(JsonObject object, String key, long defaultValue) {
        String value = getString(object, key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
