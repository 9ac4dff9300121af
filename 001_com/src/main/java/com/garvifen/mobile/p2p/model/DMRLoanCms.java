/*
 * Response wrapper whose data is a list of loan CMS items, stored and returned by reference.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRLoanCms extends ObjectErrorDetectableModel {

    private List<DMLoanCmsItem> data;

    public List<DMLoanCmsItem> getData() {
        return data;
    }

    public void setData(List<DMLoanCmsItem> data) {
        this.data = data;
    }
}
