/*
 * Holds display settings for a view (text, hint, icon, sizes, gravity, line count, colors, url,
 * tag and visibility) as a chainable builder: create() returns a new instance and every setter
 * returns this. Getters fill in defaults: null text or hint reads as "", and a color of 0 is
 * replaced by a resource color on first read.
 */
package com.garvifen.mobile.common;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.model.BaseModel;

public class ViewStyle extends BaseModel {
    private static final int DEFAULT_FLAG = 1;
    /**
     * Zero marks an unset int or float field; isNonZero tells a caller whether a value such as
     * getIconRes() has been set.
     */
    public static final int NO_VALUE = 0;
    public static final float NO_FLOAT_VALUE = 0f;

    private static final long serialVersionUID = -7421627742749365470L;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    private boolean visible = true;

    public static ViewStyle create() {
        return new ViewStyle();
    }

    public boolean isNonZero(int value) {
        return value != NO_VALUE;
    }

    public boolean isNonZero(float value) {
        return value != NO_FLOAT_VALUE;
    }

    /** An unset text reads as "". */
    private static CharSequence check(CharSequence value) {
        return value == null ? "" : value;
    }

    private CharSequence text;

    private int iconRes = 0;
    /**
     * Text and hint default to centered gravity; icon resources, padding, sizes and lines default
     * to 0, meaning unset.
     */
    private int gravity = Gravity.CENTER;
    private int iconPadding = 0;
    private float textSize = 0f;
    private int lines = 0;

    private int hintGravity = Gravity.CENTER;
    private CharSequence hint;
    private int hintIconRes = 0;
    private float hintTextSize = 0f;

    private String url;
    private int color;
    private String tag;
    private int backgroundColor;

    public ViewStyle setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public CharSequence getText() {
        return check(text);
    }

    public int getIconRes() {
        return iconRes;
    }

    public ViewStyle setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public ViewStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public ViewStyle setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Takes an int but stores a float, so fractional sizes cannot be set through this method.
     */
    public ViewStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public CharSequence getHint() {
        return check(hint);
    }

    public ViewStyle setHint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public int getHintIconRes() {
        return hintIconRes;
    }

    public ViewStyle setHintIconRes(int hintIconRes) {
        this.hintIconRes = hintIconRes;
        return this;
    }

    public float getHintTextSize() {
        return hintTextSize;
    }

    /**
     * Like setTextSize, this takes an int and stores it as a float.
     */
    public ViewStyle setHintTextSize(int hintTextSize) {
        this.hintTextSize = hintTextSize;
        return this;
    }

    public int getLines() {
        return lines;
    }

    public ViewStyle setLines(int lines) {
        this.lines = lines;
        return this;
    }

    public int getHintGravity() {
        return hintGravity;
    }

    public ViewStyle setHintGravity(int hintGravity) {
        this.hintGravity = hintGravity;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ViewStyle setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getColor() {
        // A stored 0 counts as unset, so setColor(0) still yields the orange resource; the lookup
        // needs the App instance, and the result is kept in the field after the first call.
        if (color == 0) {
            color = ContextCompat.getColor(App.getInstance(), R.color.orange);
        }
        return color;
    }

    public ViewStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ViewStyle setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getBackgroundColor() {
        // Same rule as getColor, using the gray_1 resource.
        if (backgroundColor == 0) {
            backgroundColor = ContextCompat.getColor(App.getInstance(), R.color.gray_1);
        }
        return backgroundColor;
    }

    public ViewStyle setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
