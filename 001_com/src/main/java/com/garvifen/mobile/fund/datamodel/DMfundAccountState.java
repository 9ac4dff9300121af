/*
 * Holds a fund account's state as four values: a bank card count, an account status string, a user
 * name and a string named isUpaymentCreated. Each value has a plain getter and setter that pass it
 * through unchanged, so anything never set stays null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundAccountState extends DataModel {

    /**
     * Boxed Integer, so getBankCardCount can return null, and unboxing that into an int without a
     * check throws a NullPointerException.
     */
    private Integer bankCardCount;
    private String fundAccountStatus;
    private String userName;
    /**
     * Stored as a String rather than a boolean, so callers compare its text instead of testing it
     * as a flag.
     */
    private String isUpaymentCreated;

    public Integer getBankCardCount() {
        return bankCardCount;
    }

    public void setBankCardCount(Integer bankCardCount) {
        this.bankCardCount = bankCardCount;
    }

    public String getFundAccountStatus() {
        return fundAccountStatus;
    }

    public void setFundAccountStatus(String fundAccountStatus) {
        this.fundAccountStatus = fundAccountStatus;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIsUpaymentCreated() {
        return isUpaymentCreated;
    }

    public void setIsUpaymentCreated(String isUpaymentCreated) {
        this.isUpaymentCreated = isUpaymentCreated;
    }

    /**
     * Prints all four fields, with the three strings in single quotes; a null string shows as
     * 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "DMfundAccountState{" +
                "bankCardCount=" + bankCardCount +
                ", fundAccountStatus='" + fundAccountStatus + '\'' +
                ", userName='" + userName + '\'' +
                ", isUpaymentCreated='" + isUpaymentCreated + '\'' +
                '}';
    }
}
