package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * The answer to an identity check for the payment account: the page that goes on with it.
 */
public class DMSecurityCertificate extends DataModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
