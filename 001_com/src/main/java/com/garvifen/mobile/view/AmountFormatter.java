package com.garvifen.mobile.view;

import com.garvifen.mobile.common.Formatter;

import java.text.DecimalFormat;

/**
 * Formats the raw string through Formatter's two-decimal string formatting.
 */
public class AmountFormatter implements TextFormatter {

    /** Whole numbers with separators, e.g. 12,800 (the mall's points). */
    public static DecimalFormat getFormatter() {
        return new DecimalFormat(",##0");
    }

    /** A name shown with all but its first character masked, e.g. "Zhang" gives "Z****"; null gives "". */
    public static String maskName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        StringBuilder masked = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    @Override
    public String format(String raw) {
        return Formatter.formatTwoDecimalsString(raw);
    }
}
