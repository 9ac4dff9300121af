package com.garvifen.mobile.view;

import com.garvifen.mobile.common.Formatter;

/**
 * Formats the raw string through Formatter's two-decimal string formatting.
 */
public class AmountFormatter implements TextFormatter {
    @Override
    public String format(String raw) {
        return Formatter.formatTwoDecimalsString(raw);
    }
}
