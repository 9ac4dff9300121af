package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

/**
 * One dividend of the history: date (d), name (n), type (t) and amount (i), as the H5 host names them.
 */
public class Bonus implements Serializable {
    public String d;
    public String n;
    public String t;
    public String i;
}
