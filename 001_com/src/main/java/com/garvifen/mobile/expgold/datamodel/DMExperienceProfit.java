/*
 * Holds four profit figures and returns each as display text. A set value is converted to Double's
 * string form and passed to two-decimal formatting, and a null becomes the placeholder "- -". No
 * getter returns the raw Double values.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

public class DMExperienceProfit extends DataModel {

    private Double paidProfit;

    private Double sumProfit;

    private Double todayProfit;

    private Double unpaidProfit;

    /**
     * Each of the four getters follows this rule, for example 12.5 is passed in as "12.5". They
     * differ only in which field they read.
     */
    public String getPaidProfit() {
        return paidProfit != null ? Formatter.formatTwoDecimalsString(paidProfit + "") : "- -";
    }

    public void setPaidProfit(Double paidProfit) {
        this.paidProfit = paidProfit;
    }

    public String getSumProfit() {
        return sumProfit != null ? Formatter.formatTwoDecimalsString(sumProfit + "") : "- -";
    }

    public void setSumProfit(Double sumProfit) {
        this.sumProfit = sumProfit;
    }

    public String getTodayProfit() {
        return todayProfit != null ? Formatter.formatTwoDecimalsString(todayProfit + "") : "- -";
    }

    public void setTodayProfit(Double todayProfit) {
        this.todayProfit = todayProfit;
    }

    public String getUnpaidProfit() {
        return unpaidProfit != null ? Formatter.formatTwoDecimalsString(unpaidProfit + "") : "- -";
    }

    public void setUnpaidProfit(Double unpaidProfit) {
        this.unpaidProfit = unpaidProfit;
    }

}
