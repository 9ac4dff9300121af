package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.ArrayList;

/**
 * Both lists are typed as ArrayList, not List, so a setter argument must be an ArrayList. Both are
 * null until set.
 */
public class DMInsuredType extends DataModel {

    private ArrayList<DMInsuredTypeValue> applicatRelation;
    private ArrayList<DMInsuredTypeValue> insuredIDType;

    public ArrayList<DMInsuredTypeValue> getApplicatRelation() {
        return applicatRelation;
    }

    public void setApplicatRelation(ArrayList<DMInsuredTypeValue> applicatRelation) {
        this.applicatRelation = applicatRelation;
    }

    public ArrayList<DMInsuredTypeValue> getInsuredIDType() {
        return insuredIDType;
    }

    public void setInsuredIDType(ArrayList<DMInsuredTypeValue> insuredIDType) {
        this.insuredIDType = insuredIDType;
    }
}
