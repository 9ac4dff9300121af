/*
 * Gathers summary data for a user's experience gold: an available balance, a profit summary, the
 * list of entries, the list of invested records, a profit validity figure and two flags. The
 * nested models are returned exactly as set, so callers must handle null for any that were never
 * set. Only availableAmount is formatted here, and it shows "--" when unset.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.common.Formatter;

public class DMMyExpGoldData extends DataModel {

    private Double availableAmount;

    private DMExperienceProfit experienceProfit;

    private DMExperienceList experienceList;

    private DMExperienceInvestList investList;

    /**
     * Stored as a Double rather than a whole number. It is returned with no formatting and no
     * default, so an unset value reads as null.
     */
    private Double profitValidDays;

    /**
     * isNewUser and hasRegularInvest are primitives, so they read false when never set rather than
     * null.
     */
    private boolean isNewUser;

    private boolean hasRegularInvest;

    /**
     * Converts the Double to its string form before formatting, so 300.0 is passed as "300.0".
     */
    public String getAvailableAmount() {
        return availableAmount != null ? Formatter.formatTwoDecimalsString(availableAmount + "") : "--";
    }

    public void setAvailableAmount(Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public DMExperienceProfit getExperienceProfit() {
        return experienceProfit;
    }

    public void setExperienceProfit(DMExperienceProfit experienceProfit) {
        this.experienceProfit = experienceProfit;
    }

    public DMExperienceList getExperienceList() {
        return experienceList;
    }

    public void setExperienceList(DMExperienceList experienceList) {
        this.experienceList = experienceList;
    }

    public DMExperienceInvestList getInvestList() {
        return investList;
    }

    public void setInvestList(DMExperienceInvestList investList) {
        this.investList = investList;
    }

    public Double getProfitValidDays() {
        return profitValidDays;
    }

    public void setProfitValidDays(Double profitValidDays) {
        this.profitValidDays = profitValidDays;
    }

    public boolean isNewUser(){
        return isNewUser;
    }

    public void setNewUser(boolean isNewUser){
        this.isNewUser = isNewUser;
    }

    public boolean isHasRegularInvest() {
        return hasRegularInvest;
    }

    public void setHasRegularInvest(boolean hasRegularInvest) {
        this.hasRegularInvest = hasRegularInvest;
    }
    
}
