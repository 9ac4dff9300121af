package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Auto re-invest setting of the account; status reads "open" when it is on.
 */
public class DMAutoReturnMoney extends DataModel {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
