/*
 * Implements TextFormatter by passing the raw string to Formatter.formatIntegerString.
 */
package com.garvifen.mobile.view;

import com.garvifen.mobile.common.Formatter;

public class PercentFormatter implements TextFormatter {
    @Override
    public String format(String raw) {
        return Formatter.formatIntegerString(raw);
    }
}
