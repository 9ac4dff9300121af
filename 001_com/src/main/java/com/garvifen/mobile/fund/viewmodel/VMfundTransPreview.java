/*
 * A plain view model for a fund transfer preview. It carries name, code and type for both the fund
 * moved out of and the fund moved into, plus a minimum share count, card list, risk flag and tip
 * text. Every member is a direct getter or setter with no conversion or null handling. Values read
 * back exactly as set: null for objects, 0.0 or false for primitives.
 */
package com.garvifen.mobile.fund.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.fund.datamodel.DMtransFundCard;

import java.util.List;

public class VMfundTransPreview extends ViewModel {
    private String transferInName;
    private String transferInCode;
    private String transferInType;
    private String transferOutName;
    private String transferOutCode;
    /**
     * A double that reads 0.0 until set. No other field is derived from it here.
     */
    private double minHoldShare;        // 卖出最低份数
    /**
     * getCards returns this same list object, not a copy, so edits made through either reference
     * are shared.
     */
    private List<DMtransFundCard> cards;
    /**
     * Set through a primitive setter, so unlike the boxed flag setters in sibling view models it
     * cannot receive null.
     */
    private boolean isBeyondRisk;
    private String topTips;
    private String transferOutType;

    public String getTransferOutType() {
        return transferOutType;
    }

    public void setTransferOutType(String transferOutType) {
        this.transferOutType = transferOutType;
    }

    public String getTopTips() {
        return topTips;
    }

    public void setTopTips(String topTips) {
        this.topTips = topTips;
    }

    public boolean isBeyondRisk() {
        return isBeyondRisk;
    }

    public void setBeyondRisk(boolean isBeyondRisk) {
        this.isBeyondRisk = isBeyondRisk;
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

    public double getMinHoldShare() {
        return minHoldShare;
    }

    public void setMinHoldShare(double minHoldShare) {
        this.minHoldShare = minHoldShare;
    }

    public List<DMtransFundCard> getCards() {
        return cards;
    }

    public void setCards(List<DMtransFundCard> cards) {
        this.cards = cards;
    }
}
