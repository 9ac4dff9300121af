package com.garvifen.mobile.home.model;

import com.garvifen.base.model.DataModel;

/**
 * The privilege (extra rate) of a home-page loan.
 */
public class HomeLoanPrivilegesDataModel extends DataModel {

    private String name;
    private String type;
    private String value;
    private String des;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }
}
