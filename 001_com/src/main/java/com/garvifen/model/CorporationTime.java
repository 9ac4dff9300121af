/*
 * Serializable set of calendar fields for one date, such as era, century, year, and day of month,
 * week and year. CorporationInfo uses it for timeEstablished.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CorporationTime implements Serializable {

    private static final long serialVersionUID = -5209726689208092849L;
    public int centuryOfEra;
    public int dayOfMonth;
    public int dayOfWeek;
    public int dayOfYear;
    public int era;
    public int year;
    public int yearOfCentury;
    public int yearOfEra;

}
