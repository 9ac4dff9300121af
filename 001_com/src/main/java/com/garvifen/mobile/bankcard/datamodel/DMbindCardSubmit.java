/*
 * Holds one value, bindCardSuccessUrl, as the payload of DMRbindCardSubmit.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.model.DataModel;

public class DMbindCardSubmit extends DataModel {
    private String bindCardSuccessUrl;

    public String getBindCardSuccessUrl() {
        return bindCardSuccessUrl;
    }

    public void setBindCardSuccessUrl(String bindCardSuccessUrl) {
        this.bindCardSuccessUrl = bindCardSuccessUrl;
    }
}
