package com.garvifen.common.widget;

/**
 * Which ends of a PtrLayout can be pulled: START the header (refresh), END the footer (load more),
 * BOTH or NONE. The stock_ptr_mode attribute values 1 to 4 select them in this order.
 */
public enum PtrMode {
    START,
    END,
    BOTH,
    NONE
}
