/*
 * Response wrapper carrying a list of OverseasPosition; setData keeps the caller's list object
 * itself, so later edits to it show through getData.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.ArrayList;

public class DMROverseasPosition extends ObjectErrorDetectableModel {

    private ArrayList<OverseasPosition> data;

    public ArrayList<OverseasPosition> getData() {
        return data;
    }

    public void setData(ArrayList<OverseasPosition> data) {
        this.data = data;
    }
}
