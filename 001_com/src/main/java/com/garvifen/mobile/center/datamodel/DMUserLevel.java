package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the member level request (CRM): the user's level and available points; data stays
 * null until set.
 */
public class DMUserLevel extends ObjectErrorDetectableModel {

    private UserLevel data;

    public UserLevel getData() {
        return data;
    }

    public void setData(UserLevel data) {
        this.data = data;
    }

    /**
     * Level code and name of the user, with the points that can be spent in the mall.
     */
    public static class UserLevel extends DataModel {

        private String userId;
        private String level;
        private String levelName;
        private long availablePoints;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public long getAvailablePoints() {
            return availablePoints;
        }

        public void setAvailablePoints(long availablePoints) {
            this.availablePoints = availablePoints;
        }
    }
}
