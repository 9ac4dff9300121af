/*
 * Holds one insurance entry for the home screen: an id, a name, text for two left rows and two
 * right rows, and a URL to open. Getters and setters hand the fields back unchanged. isValid
 * decides whether the entry counts, and RowDataModel applies it to the first entry of its
 * insurance list.
 */
package com.garvifen.mobile.home.model;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;

public class DMhomeInsurance extends DataModel {

    private String insId;
    private String insName;
    /**
     * The left side has one title per row while the right side has two, so the left rows only
     * carry a Title1 field.
     */
    private String lRow1Title1;
    private String lRow2Title1;

    private String rRow1Title1;
    private String rRow1Title2;
    private String rRow2Title1;
    private String rRow2Title2;

    private String openurl;


    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getInsId() {
        return insId;
    }

    public void setInsId(String insId) {
        this.insId = insId;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getlRow1Title1() {
        return lRow1Title1;
    }

    public void setlRow1Title1(String lRow1Title1) {
        this.lRow1Title1 = lRow1Title1;
    }

    public String getlRow2Title1() {
        return lRow2Title1;
    }

    public void setlRow2Title1(String lRow2Title1) {
        this.lRow2Title1 = lRow2Title1;
    }

    public String getrRow1Title1() {
        return rRow1Title1;
    }

    public void setrRow1Title1(String rRow1Title1) {
        this.rRow1Title1 = rRow1Title1;
    }

    public String getrRow1Title2() {
        return rRow1Title2;
    }

    public void setrRow1Title2(String rRow1Title2) {
        this.rRow1Title2 = rRow1Title2;
    }

    public String getrRow2Title1() {
        return rRow2Title1;
    }

    public void setrRow2Title1(String rRow2Title1) {
        this.rRow2Title1 = rRow2Title1;
    }

    public String getrRow2Title2() {
        return rRow2Title2;
    }

    public void setrRow2Title2(String rRow2Title2) {
        this.rRow2Title2 = rRow2Title2;
    }

    /**
     * Only insId is checked, and TextUtils.isEmpty treats both null and "" as empty. An entry with
     * a name and titles but no id therefore returns false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(insId);
    }

}
