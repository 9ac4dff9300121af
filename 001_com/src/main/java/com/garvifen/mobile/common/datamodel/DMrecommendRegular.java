/*
 * Plain string holder for the entry that DMrecommendLoan keeps under loan. It shares title,
 * buttonDesc, rightTitle1, rightTitle2, openurl and leftPic with DMrecommendCurrent but adds its
 * own rate and privi_value fields, and nothing is checked or defaulted.
 */
package com.garvifen.mobile.common.datamodel;

import com.garvifen.base.model.DataModel;

public class DMrecommendRegular extends DataModel {

    private String title;
    private String buttonDesc;
    /**
     * Kept as text as received; no numeric parsing or percent formatting happens in this class.
     */
    private String percentDisplayRate;
    /**
     * The underscore name carries into the accessors, getPrivi_value and setPrivi_value, so
     * renaming the field means renaming both.
     */
    private String privi_value;
    private String rightTitle2;
    private String rightTitle1;
    private String openurl;
    private String leftPic;

    public String getPercentDisplayRate() {
        return percentDisplayRate;
    }

    public void setPercentDisplayRate(String percentDisplayRate) {
        this.percentDisplayRate = percentDisplayRate;
    }

    public String getOpenurl() {
        return openurl;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getPrivi_value() {
        return privi_value;
    }

    public void setPrivi_value(String privi_value) {
        this.privi_value = privi_value;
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
