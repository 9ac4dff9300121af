/*
 * Holds a list of private entries, each with a checked flag and start and end ints.
 */
package com.garvifen.mobile.home_optization;

import java.util.List;

public class ItemListHolder {

    private List<ItemEntry> items;

    private class ItemEntry {
        public boolean checked;
        public int start;
        public int end;
    }
}
