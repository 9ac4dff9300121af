package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

/**
 * The current-insurance product of the home page, in two columns.
 */
public class DMhomeInsuranceCurrent extends DataModel {

    private String leftTitle;
    private String leftContent;
    private String leftDes;
    private String rightTitle;
    private String rightContent;
    private String rightDes;
    private String openurl;

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public String getLeftDes() {
        return leftDes;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getRightContent() {
        return rightContent;
    }

    public String getRightDes() {
        return rightDes;
    }

    public String getOpenurl() {
        return openurl;
    }
}
