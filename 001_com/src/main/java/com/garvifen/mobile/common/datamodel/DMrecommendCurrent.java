/*
 * Plain data holder for the entry that DMrecommendLoan keeps under current, with one string field
 * and a matching getter and setter per value. Nothing here parses, checks or defaults a value, so
 * each field stays null until its setter runs and callers must handle that.
 */
package com.garvifen.mobile.common.datamodel;

import com.garvifen.base.model.DataModel;

public class DMrecommendCurrent extends DataModel {

    /**
     * Every field is kept as raw text, including the numeric-looking and status values, so any
     * conversion happens in the code that reads them.
     */
    private String insId;
    private String insHistoryROI;
    private String insProductUnit;
    /**
     * Held as a string rather than a boolean; no value of it is interpreted in this class.
     */
    private String soldOutStatus;
    /**
     * Stored exactly as given; this class does not check that the text is a usable link.
     */
    private String openurl;
    private String title;
    /**
     * rightTitle1 and rightTitle2 are independent texts with no ordering or fallback between them
     * here.
     */
    private String rightTitle1;
    private String rightTitle2;
    private String buttonDesc;
    private String leftPic;

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getInsHistoryROI() {
        return insHistoryROI;
    }

    public void setInsHistoryROI(String insHistoryROI) {
        this.insHistoryROI = insHistoryROI;
    }

    public String getInsProductUnit() {
        return insProductUnit;
    }

    public void setInsProductUnit(String insProductUnit) {
        this.insProductUnit = insProductUnit;
    }

    public String getSoldOutStatus() {
        return soldOutStatus;
    }

    public void setSoldOutStatus(String soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getRightTitle1() {
        return rightTitle1;
    }

    public void setRightTitle1(String rightTitle1) {
        this.rightTitle1 = rightTitle1;
    }

    public String getRightTitle2() {
        return rightTitle2;
    }

    public void setRightTitle2(String rightTitle2) {
        this.rightTitle2 = rightTitle2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public void setLeftPic(String leftPic) {
        this.leftPic = leftPic;
    }
}
