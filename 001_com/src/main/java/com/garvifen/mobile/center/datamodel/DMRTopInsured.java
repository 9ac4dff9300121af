/*
 * Response wrapper whose data is a list of DMTopInsured records, kept as the same list object the
 * setter received.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.ArrayList;

public class DMRTopInsured extends ObjectErrorDetectableModel{

    private ArrayList<DMTopInsured> data;

    public ArrayList<DMTopInsured> getData() {
        return data;
    }

    public void setData(ArrayList<DMTopInsured> data) {
        this.data = data;
    }
}
