/*
 * TextView that fills a string resource's format pattern with a value, formatting floats to two
 * decimals through NumberFormatUtils.
 */
package com.garvifen.phoenix.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.common.util.NumberFormatUtils;

/**
 * 闪动 的TextView
 */
public class FlashView extends TextView {
    /**
     * Last float passed to the float overload; it starts at 0, and the String overload leaves it
     * unchanged.
     */
    private float value=0.0f;
    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValue(float value,int stringResId) {
        setText(String.format(getResources().getString(stringResId), NumberFormatUtils.formatTwoDecimals(value)));
        if(this.value!=0&&value != this.value){
        }
        this.value = value;
    }

    /**
     * The value is inserted as-is with no number formatting, so the caller controls its display.
     */
    public void setTextValue(String value,int strinResId){
        setText(String.format(getResources().getString(strinResId), value));
    }
}
