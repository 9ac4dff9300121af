/*
 * Response wrapper whose data is a list of DMProtectionMyPolicy items; the list reference is
 * stored and returned as is, and is null until set.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.ArrayList;

public class DMRProtectionMyPolicy extends ObjectErrorDetectableModel {

    private ArrayList<DMProtectionMyPolicy> data;

    public ArrayList<DMProtectionMyPolicy> getData() {
        return data;
    }

    public void setData(ArrayList<DMProtectionMyPolicy> data) {
        this.data = data;
    }

}
