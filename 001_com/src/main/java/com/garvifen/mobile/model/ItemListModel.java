/*
 * Serializable holder whose items list starts as an empty ArrayList, so a new instance can be
 * added to without a null check.
 */
package com.garvifen.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemListModel implements Serializable {
    public List<ListItem> items = new ArrayList<>();
}
