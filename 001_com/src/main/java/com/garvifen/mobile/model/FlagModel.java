package com.garvifen.mobile.model;

import java.io.Serializable;

/**
 * Fields default to false, false and 0; nothing limits the range of level.
 */
public class FlagModel implements Serializable {
    public boolean enabled;
    public boolean visible;
    public int level;
    /** ArcProgressbar: the period this mark stands for is over (drawn grey). */
    public boolean past;
    /** ArcProgressbar: the mark is highlighted. */
    public boolean marked;
}
