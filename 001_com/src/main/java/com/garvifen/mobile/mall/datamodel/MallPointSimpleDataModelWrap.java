/*
 * Point summary holding level name, user id and level as Strings, each read through the inherited
 * convert, and availablePoints as a double returned as stored.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

public class MallPointSimpleDataModelWrap extends DataModel {
    private String levelName;
    private String userId;
    private String level;
    /**
     * A double, so it reads 0.0 when never set and can be handed to a number formatter without
     * parsing.
     */
    private double availablePoints;

    public String getLevelName() {
        return convert(levelName);
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getUserId() {
        return convert(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLevel() {
        return convert(level);
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(double availablePoints) {
        this.availablePoints = availablePoints;
    }
}
