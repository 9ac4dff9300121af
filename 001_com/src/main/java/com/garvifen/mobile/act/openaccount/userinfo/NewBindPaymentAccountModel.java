/*
 * Model side of the bind-payment-account contract; securityCertificate receives the certificate
 * response and its body is empty.
 */
package com.garvifen.mobile.act.openaccount.userinfo;

import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;

public class NewBindPaymentAccountModel implements NewBindPaymentAccountContract.Model {



    @Override
    public void securityCertificate(DMRsecurityCertificate dmRsecurityCertificate) {
    }
}
