/*
 * Returns a new ChartSettings carrying only its field defaults.
 */
package com.garvifen.mobile.chart.preset;

import com.garvifen.mobile.chart.config.ChartSettings;

public class ChartSettingsFactory {

    public static ChartSettings createDefault() {
        return new ChartSettings();
    }
}
