/*
 * Converts raw text for display; AmountFormatter and PercentFormatter implement it.
 */
package com.garvifen.mobile.view;

public interface TextFormatter {
    String format(String raw);
}
