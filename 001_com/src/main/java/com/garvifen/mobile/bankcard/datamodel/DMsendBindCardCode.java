/*
 * Holds one string, smsTrace, as the payload of DMRsendBindCardCode.
 */
package com.garvifen.mobile.bankcard.datamodel;

import com.garvifen.base.model.DataModel;

public class DMsendBindCardCode extends DataModel  {
    private String smsTrace;

    public String getSmsTrace() {
        return smsTrace;
    }

    public void setSmsTrace(String smsTrace) {
        this.smsTrace = smsTrace;
    }
}
