/*
 * Holds asset and earnings figures as nullable Double values and gives them out as display
 * strings. Each getter turns a missing value into the placeholder "- -" and otherwise passes the
 * number's string form to Formatter for two-decimal output; setters store the raw Double.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

public class DMMyInsRegular extends DataModel {
    /**
     * Boxed Double so an absent value stays null; a value of 0.0 is still formatted as a number,
     * not shown as the placeholder.
     */
    private Double totalAsset; // 国寿总资产
    private Double yesterdayEarning; // 昨日收益
    private Double totalEarning; // 累计收益

    /**
     * Stored and returned unchanged, with no formatting and no null placeholder.
     */
    private DMMyInsRegularTip tips; // 购买提示


    private Double currentAsset; // 在投国寿资产
    private Double regularAsset; // 在投非国寿资产

    public String getTotalAsset() {
        // The "" + totalAsset step uses Double.toString, so 12.5 reaches the formatter as "12.5"
        // while 10000000.0 reaches it as "1.0E7".
        return totalAsset != null ? Formatter.formatTwoDecimalsString("" + totalAsset) : "- -";
    }

    public void setTotalAsset(Double totalAsset) {
        this.totalAsset = totalAsset;
    }

    public String getYesterdayEarning() {
        return yesterdayEarning != null ? Formatter.formatTwoDecimalsString("" + yesterdayEarning) : "- -";
    }

    public void setYesterdayEarning(Double yesterdayEarning) {
        this.yesterdayEarning = yesterdayEarning;
    }

    public String getTotalEarning() {
        return totalEarning != null ? Formatter.formatTwoDecimalsString("" + totalEarning) : "- -";
    }

    public void setTotalEarning(Double totalEarning) {
        this.totalEarning = totalEarning;
    }

    public String getCurrentAsset() {
        return currentAsset != null ? Formatter.formatTwoDecimalsString("" + currentAsset) : "- -";
    }

    public void setCurrentAsset(Double currentAsset) {
        this.currentAsset = currentAsset;
    }

    public String getRegularAsset() {
        return regularAsset != null ? Formatter.formatTwoDecimalsString("" + regularAsset) : "- -";
    }

    public void setRegularAsset(Double regularAsset) {
        this.regularAsset = regularAsset;
    }

    public DMMyInsRegularTip getTips() {
        return tips;
    }

    public void setTips(DMMyInsRegularTip tips) {
        this.tips = tips;
    }

}
