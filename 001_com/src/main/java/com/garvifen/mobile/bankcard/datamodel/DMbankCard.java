/*
 * Describes one bank with its number, logo source, name, two limit amounts and a limit
 * description. It is Serializable, which lets SelectBankActivity receive a whole list of these
 * through an Intent extra and return one as a result.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.model.DataModel;

import java.io.Serializable;

public class DMbankCard extends DataModel implements Serializable {

    private String bankNo;

    /**
     * SelectBankActivity loads the logo only when this is non-empty and otherwise shows a
     * placeholder.
     */
    private String bankImg;
    private String bankName;
    /**
     * Boxed Doubles, so either limit can be null when absent.
     */
    private Double dealLimit;
    private Double dayLimit;
    /**
     * Shown as the second line of each row in the bank selection list.
     */
    private String limitingDesc;

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Double getDealLimit() {
        return dealLimit;
    }

    public void setDealLimit(Double dealLimit) {
        this.dealLimit = dealLimit;
    }

    public Double getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(Double dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getLimitingDesc() {
        return limitingDesc;
    }

    public void setLimitingDesc(String limitingDesc) {
        this.limitingDesc = limitingDesc;
    }
}
