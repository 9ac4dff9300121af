package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

/**
 * A red packet entry of the home-page data: its images, link and update time.
 */
public class RedpacketDataModel extends DataModel {

    private String caseType;
    private String name;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic2Action;
    private String openurl;
    private long updatedAt;

    public String getCaseType() {
        return caseType;
    }

    public String getName() {
        return name;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public String getPic2Action() {
        return pic2Action;
    }

    public String getOpenurl() {
        return openurl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
