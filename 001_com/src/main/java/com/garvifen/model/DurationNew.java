/*
 * Holds a span of year, month and day for display. getTotalMonth and getTotalMonths turn it into a
 * month count. The other three methods build a "N年N个月N天" label from the parts that are positive.
 * The two span-returning methods draw each unit word in grey #9f9f9f, 16dp in getDuration and 12dp
 * in getDurationForDetail. getDurationNormal returns the same text without styling.
 */
package com.garvifen.model;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.garvifen.base.model.DataModel;

public class DurationNew extends DataModel {
    public int year;
    public int month;
    public int day;
    public DurationNew(int year,int month,int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
	/**
	 * Adds only positive parts; year 2 and month 3 give "27". A negative month is ignored here but
	 * would reduce getTotalMonths.
	 */
	public String getTotalMonth() {
		int totalMonth = 0;
		if (this.year > 0)
			totalMonth += this.year * 12;
		if (this.month > 0)
			totalMonth += this.month;
		return String.valueOf(totalMonth);
	}

    public int getTotalMonths() {
        return this.year * 12 + this.month;
    }

    /**
     * For year 1, month 6 and day 0 this builds "1年6个月". The number is appended first, then the
     * unit, so only the unit word gets the grey colour and the size. An all-zero duration returns
     * an empty builder.
     */
    public SpannableStringBuilder getDuration() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (this.year>0){
            builder.append(String.valueOf(this.year));
            // start is taken after the number is appended, so it points at the unit. For "1年"
            // start is 1 and the span covers [1,2).
            int start = builder.length();
            builder.append("年");
            int end = start+1;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true argument makes 16 a dp value, so the unit text scales with screen density.
            builder.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.month>0){
            builder.append(String.valueOf(this.month));
            int start = builder.length();
            builder.append("个月");
            // "个月" is two characters, so the span needs start+2. After "1年6" start is 3 and the
            // span covers [3,5).
            int end = start+2;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.day>0){
            builder.append(String.valueOf(this.day));
            int start = builder.length();
            builder.append("天");
            int end = start+1;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Same unit order as getDuration but plain text: year 0, month 3, day 10 gives "3个月10天".
     */
    public String getDurationNormal() {
        StringBuilder builder = new StringBuilder();
        if (this.year>0){
            builder.append(String.valueOf(this.year)+"年");
        }
        if (this.month>0){
            builder.append(String.valueOf(this.month)+"个月");
        }
        if (this.day>0){
            builder.append(String.valueOf(this.day)+"天");
        }
        // An all-zero or all-negative duration gives an empty string, never null.
        return !TextUtils.isEmpty(builder.toString()) ? builder.toString():"";
    }

    /**
     * Same layout as getDuration, but the unit words use 12dp instead of 16dp.
     */
    public SpannableStringBuilder getDurationForDetail() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (this.year>0){
            builder.append(String.valueOf(this.year));
            int start = builder.length();
            builder.append("年");
            int end = start+1;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.month>0){
            builder.append(String.valueOf(this.month));
            int start = builder.length();
            builder.append("个月");
            int end = start+2;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (this.day>0){
            builder.append(String.valueOf(this.day));
            int start = builder.length();
            builder.append("天");
            int end = start+1;
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
