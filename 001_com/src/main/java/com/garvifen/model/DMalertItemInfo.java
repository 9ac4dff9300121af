/*
 * A two-column label pair, left and right text, for one alert row. Each getter turns a missing
 * value into the literal text "null" rather than a Java null.
 */
package com.garvifen.model;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMalertItemInfo extends DataModel {
    private String leftText;

    public String getLeftText() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one makes this return the
        // four-letter string "null".
        if (!TextUtils.isEmpty(leftText)) {
            return leftText;
        } else {
            return "null";
        }
    }

    public void setLeftText(String text) {
        this.leftText = text;
    }

    private String rightText;

    public String getRightText() {
        if (!TextUtils.isEmpty(rightText)) {
            return rightText;
        } else {
            return "null";
        }
    }

    public void setRightText(String text) {
        this.rightText = text;
    }
}
