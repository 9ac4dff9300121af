package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * What the server knows of the user before the identity check: name and ID card number, whether
 * the user may still change them, and the banner of the page.
 */
public class DMSecurityCertificateUserInfo extends DataModel {
    private String name;
    private String idCard;
    private boolean canChange;
    private String topBanner;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean getCanChange() {
        return canChange;
    }

    public void setCanChange(boolean canChange) {
        this.canChange = canChange;
    }

    public String getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(String topBanner) {
        this.topBanner = topBanner;
    }
}
