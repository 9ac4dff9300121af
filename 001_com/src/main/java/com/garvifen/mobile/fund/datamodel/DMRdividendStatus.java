/*
 * Wraps one DMdividendStatus payload as data. toString embeds that payload's own toString, so an
 * unset payload prints as DMRdividendStatus{data=null}.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRdividendStatus extends ObjectErrorDetectableModel {
    private DMdividendStatus data;

    public DMdividendStatus getData() {
        return data;
    }

    public void setData(DMdividendStatus data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRdividendStatus{" +
                "data=" + data +
                '}';
    }
}
