/*
 * Carries three text values, certification, bankInfo and setPwd, through plain getters and setters
 * with no defaults, so any field never set stays null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMfundBankButtonTips extends DataModel {
    private String certification;
    private String bankInfo;
    private String setPwd;

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getSetPwd() {
        return setPwd;
    }

    public void setSetPwd(String setPwd) {
        this.setPwd = setPwd;
    }
}
