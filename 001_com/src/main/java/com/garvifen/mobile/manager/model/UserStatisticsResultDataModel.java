package com.garvifen.mobile.manager.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * The reply to the user statistics request: the user's counts.
 */
public class UserStatisticsResultDataModel extends ObjectErrorDetectableModel {

    private UserStatisticsDataModel data;

    public UserStatisticsDataModel getData() {
        return data;
    }
}
