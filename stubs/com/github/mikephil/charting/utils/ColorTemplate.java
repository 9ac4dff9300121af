// Stand-in for MPAndroidChart as customised in this app (com.github.mikephil.charting), written from the app's calls:
// colour helpers and the colour sets the app's charts take their slice and line colours from.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Five light, distinct slice colours. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
            Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    };
    /** One amount: the brand orange. */
    public static final int[] REGALUR_ONE_ACCOUNT_COLORS = {Color.rgb(255, 102, 51)};
    /** Two shares of an amount (for example paid / unpaid): orange, then blue. */
    public static final int[] REGALUR_TWO_ACCOUNT_COLORS = {Color.rgb(255, 102, 51), Color.rgb(95, 204, 234)};
    /** The parts of the total income ring. */
    public static final int[] ACCOUNT_TOTAL_INCOME_COLORS = {
            Color.rgb(255, 102, 51), Color.rgb(95, 204, 234), Color.rgb(255, 196, 0),
            Color.rgb(129, 199, 132), Color.rgb(171, 71, 188)
    };
    /** Line colours of a chart with several lines, as hex strings. */
    public static final String[] MUNTIL_LINE_COLORS = {"#f745f5", "#007aff", "#ff6633"};

    /** The colour of a hex string such as "#F8F8F8". */
    public static int rgb(String hex) {
        return Color.parseColor(hex);
    }
}
