/*
 * Describes a fund conversion between two funds. For each side it holds a type, name and code as
 * strings, plus the minimum share that must be held. Every field is a plain getter and setter
 * pair.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMtransformFund extends DataModel {
    /**
     * The transfer-out fields and the transfer-in fields are set separately. Nothing in this class
     * checks that the two sides differ or that a type matches its code.
     */
    private String transferOutType;
    private String transferOutName;
    private String transferOutCode;
    private String transferInName;
    private String transferInCode;
    private String transferInType;
    private Double minHoldShare;

    public String getTransferOutType() {
        return transferOutType;
    }

    public void setTransferOutType(String transferOutType) {
        this.transferOutType = transferOutType;
    }

    public String getTransferOutName() {
        return transferOutName;
    }

    public void setTransferOutName(String transferOutName) {
        this.transferOutName = transferOutName;
    }

    public String getTransferOutCode() {
        return transferOutCode;
    }

    public void setTransferOutCode(String transferOutCode) {
        this.transferOutCode = transferOutCode;
    }

    public String getTransferInName() {
        return transferInName;
    }

    public void setTransferInName(String transferInName) {
        this.transferInName = transferInName;
    }

    public String getTransferInCode() {
        return transferInCode;
    }

    public void setTransferInCode(String transferInCode) {
        this.transferInCode = transferInCode;
    }

    public String getTransferInType() {
        return transferInType;
    }

    public void setTransferInType(String transferInType) {
        this.transferInType = transferInType;
    }

    /**
     * Unlike the share getters in DMtransFundCard, this returns null when the value is unset, so
     * unboxing it without a check throws NullPointerException.
     */
    public Double getMinHoldShare() {
        return minHoldShare;
    }

    public void setMinHoldShare(Double minHoldShare) {
        this.minHoldShare = minHoldShare;
    }
}
