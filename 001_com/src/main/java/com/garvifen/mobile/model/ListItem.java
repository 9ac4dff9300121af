/*
 * Serializable label with a count; a new instance has a null label and a count of 0.
 */
package com.garvifen.mobile.model;

import java.io.Serializable;

public class ListItem implements Serializable {
    public String label;
    public int count;
}
