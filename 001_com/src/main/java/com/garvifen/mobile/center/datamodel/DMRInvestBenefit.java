/*
 * Response wrapper built on StringErrorDetectableModel rather than the object variant, carrying
 * one DMInvestBenefit; toString embeds data's own toString and prints null when data is unset.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.StringErrorDetectableModel;

public class DMRInvestBenefit extends StringErrorDetectableModel {

    private DMInvestBenefit data;

    public DMInvestBenefit getData() {
        return data;
    }

    public void setData(DMInvestBenefit data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRInvestBenefit{" +
                "data=" + data +
                '}';
    }
}
