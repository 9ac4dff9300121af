/*
 * Pairs a month number with a double profitAmount; setMonth accepts any int, so nothing limits
 * month to 1 through 12.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

public class DMProfitList extends DataModel {
    /**
     * Evaluates to "DMProfitList", the simple class name.
     */
    private final static String TAG = DMProfitList.class.getSimpleName();

    private int month;
    private double profitAmount;

    public void setMonth(int month){
        this.month = month;
    }

    public void setProfitAmount(double profitAmount){
        this.profitAmount = profitAmount;
    }
    public int getMonth(){
        return month;
    }

    public double getProfitAmount(){
        return  profitAmount;
    }
}
