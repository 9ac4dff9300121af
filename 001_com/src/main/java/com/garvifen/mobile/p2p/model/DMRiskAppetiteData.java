/*
 * Holds a risk-assessment state flag, the texts for a popup (left, right and content) and an
 * assessment URL. The flag and the strings are independent fields. Nothing here ties showing the
 * popup to the flag's value, so callers make that decision.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMRiskAppetiteData extends DataModel {

    private boolean riskAssessState;
    private String popupLeft;
    private String popupRight;
    private String popupContent;
    /**
     * Kept as a plain string; it is not checked or parsed as a URL here.
     */
    private String riskAssessUrl;

    public boolean isRiskAssessState() {
        return riskAssessState;
    }

    public void setRiskAssessState(boolean riskAssessState) {
        this.riskAssessState = riskAssessState;
    }

    public String getPopupLeft() {
        return popupLeft;
    }

    public void setPopupLeft(String popupLeft) {
        this.popupLeft = popupLeft;
    }

    public String getPopupRight() {
        return popupRight;
    }

    public void setPopupRight(String popupRight) {
        this.popupRight = popupRight;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public String getRiskAssessUrl() {
        return riskAssessUrl;
    }

    public void setRiskAssessUrl(String riskAssessUrl) {
        this.riskAssessUrl = riskAssessUrl;
    }
}
