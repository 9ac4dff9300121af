/*
 * Holds a year, month and day as public mutable ints and is Serializable. The no-argument
 * constructor reads today's date from CalendarUtil, and withDay keeps a date's year and month but
 * takes a new day.
 */
package com.garvifen.mobile.util;

import java.io.Serializable;

public class CalendarDate implements Serializable {

    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;
    public int extra;

    /**
     * Wraps the month by one step only. Any month above 12 becomes month 1 of y+1, and any month
     * below 1 becomes month 12 of y-1, so (2020, 13, 5) gives 2021-1-5. The day is never
     * range-checked.
     */
    public CalendarDate(int y, int m, int day) {
        if (m > 12) {
            y++;
            m = 1;
        } else if (m < 1) {
            y--;
            m = 12;
        }
        this.year = y;
        this.month = m;
        this.day = day;
    }

    public CalendarDate() {
        this.year = CalendarUtil.getYear();
        this.month = CalendarUtil.getMonth();
        this.day = CalendarUtil.getDayOfMonth();
    }

    public static CalendarDate withDay(CalendarDate sourceDate, int day) {
        return new CalendarDate(sourceDate.year, sourceDate.month, day);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }


    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }
}
