/*
 * Serializable detail record; entries is null until assigned, and FlagModel is Serializable too,
 * so the whole object graph serializes.
 */
package com.garvifen.mobile.model;

import java.io.Serializable;
import java.util.List;

public class DetailModel implements Serializable {
    public String status;
    public String title;
    public String subtitle;
    public int count;
    public double amount;
    public String date;
    public List<FlagModel> entries;
}
