/*
 * Response wrapper carrying a single UserBalance payload on top of ArrayErrorDetectableModel.
 */
package com.garvifen.model;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class UserAccountBalanceInfo extends ArrayErrorDetectableModel {
    private UserBalance data;

    public UserBalance getData() {
        return data;
    }

    public void setData(UserBalance data) {
        this.data = data;
    }

}
