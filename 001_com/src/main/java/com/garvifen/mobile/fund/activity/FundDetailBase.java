/*
 * Fund screens inherit a colour helper that maps a value's sign to a text colour: red above zero,
 * green below, grey at zero.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.garvifen.mobile.act.Base;

public class FundDetailBase extends Base {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * NaN fails both comparisons, so it also gets grey.
     */
    protected int getColor(double value) {
        int colorId;
        if (value > 0) {
            colorId = Color.parseColor("#ff1919");
        } else if (value < 0) {
            colorId = Color.parseColor("#67ab3f");
        } else {
            colorId = Color.parseColor("#666666");
        }
        return colorId;
    }

}
