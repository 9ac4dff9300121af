/*
 * Holds one point of an earning trend: a date text and an earning read either as display text or
 * as a number.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;

public class DMFundHoldeDetailTrendItem extends DataModel {

    private String date;
    private Double earning;
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    /**
     * Only positive earnings get a leading "+". 3.5 gives "+" then the formatted value and yuan
     * label, while -2 and 0 give the formatted value and label alone; null gives "--".
     */
    public String getEarning() {
        return earning != null ? (earning > 0 ? "+" + Formatter.formatTwoDecimalsString("" + earning) + App.getInstance().getString(R.string.yuan_label): 
            (earning < 0 ? Formatter.formatTwoDecimalsString("" + earning) + App.getInstance().getString(R.string.yuan_label) :
                Formatter.formatTwoDecimalsString("" + earning) + App.getInstance().getString(R.string.yuan_label))) : "--";
    }
    

    /**
     * Numeric view with null read as 0, so it never throws on unboxing.
     */
    public double getEarnginValue() {
        return earning == null ? 0 : earning;
    }

    public void setEarning(Double earning) {
        this.earning = earning;
    }
}
