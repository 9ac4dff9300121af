/*
 * Holds one income list row as four strings that the setters store unchanged, so any formatting of
 * interest or held amount must happen before they are set.
 */
package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMEveryIncomeListItem extends ViewModel {

    private String name;
    private String dealTime;
    /**
     * Interest arrives already as text, and nothing here checks that it is numeric.
     */
    private String interest;
    private String holdAmout;

    public String getName () {
        return name;
    }

    public void setName (String name) {
        this.name = name;
    }
    public String getDealTime () {
        return dealTime;
    }

    public void setDealTime (String dealTime) {
        this.dealTime = dealTime;
    }

    public String getInterest () {
        return interest;
    }

    public void setInterest (String interest) {
        this.interest = interest;
    }

    public String getHoldAmout () {
        return holdAmout;
    }

    public void setHoldAmout (String holdAmout) {
        this.holdAmout = holdAmout;
    }
}
