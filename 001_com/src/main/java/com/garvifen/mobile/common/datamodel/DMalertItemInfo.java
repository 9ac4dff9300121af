/*
 * Holds the left and right texts of one alert item.
 */
package com.garvifen.mobile.common.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMalertItemInfo extends DataModel {

    private String leftText;
    private String rightText;

    /**
     * A null or empty leftText comes back as the literal four-letter string "null", so this getter
     * never returns a null reference; getRightText does the same for rightText.
     */
    public String getLeftText() {
        return TextUtils.isEmpty(leftText) ? "null" : leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return TextUtils.isEmpty(rightText) ? "null" : rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
