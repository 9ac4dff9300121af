/*
 * Holds two lists of DMinsCurrentDetailInfo, imported from another package, under applicatRelation
 * and insuredIDType.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;

import java.util.ArrayList;

public class DMInsuredType extends DataModel {

    /**
     * Both fields and their accessors use the concrete ArrayList type, so callers must pass an
     * ArrayList rather than any List; each list is null until set and stored by reference.
     */
    private ArrayList<DMinsCurrentDetailInfo> applicatRelation;
    private ArrayList<DMinsCurrentDetailInfo> insuredIDType;

    public ArrayList<DMinsCurrentDetailInfo> getApplicatRelation() {
        return applicatRelation;
    }

    public void setApplicatRelation(ArrayList<DMinsCurrentDetailInfo> applicatRelation) {
        this.applicatRelation = applicatRelation;
    }

    public ArrayList<DMinsCurrentDetailInfo> getInsuredIDType() {
        return insuredIDType;
    }

    public void setInsuredIDType(ArrayList<DMinsCurrentDetailInfo> insuredIDType) {
        this.insuredIDType = insuredIDType;
    }
}
