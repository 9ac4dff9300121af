/*
 * Response wrapper for one DMLoanCurrentCenter payload; the field is package-private, so
 * same-package code can read it without getData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRLoanCurrentCenter extends ObjectErrorDetectableModel {

    DMLoanCurrentCenter data;

    public DMLoanCurrentCenter getData() {
        return data;
    }

    public void setData(DMLoanCurrentCenter data) {
        this.data = data;
    }

}
