/*
 * Wraps a List of DMfundFixeInvesrmentPlan as data. toString prints the list through its own
 * toString, so two plans appear as both elements' strings inside brackets, and an unset list as
 * data=null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundFixeInvesrment extends ObjectErrorDetectableModel {
    private List<DMfundFixeInvesrmentPlan> data;

    public List<DMfundFixeInvesrmentPlan> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "DMRfundFixeInvesrment{" +
                "data=" + data +
                '}';
    }

    public void setData(List<DMfundFixeInvesrmentPlan> data) {
        this.data = data;
    }
}
