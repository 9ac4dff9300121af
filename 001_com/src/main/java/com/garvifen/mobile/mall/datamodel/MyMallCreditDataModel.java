package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

/**
 * 积分商城－我的积分: the user's points account (level "1" to "4" and its name, available points).
 */
public class MyMallCreditDataModel extends StringErrorDetectableModel {

    private String userId;
    private String level;
    private String levelName;
    private double availablePoints;

    public String getUserId() {
        return userId;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getAvailablePoints() {
        return availablePoints;
    }
}
