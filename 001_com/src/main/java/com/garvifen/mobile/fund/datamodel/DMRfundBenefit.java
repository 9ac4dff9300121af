/*
 * Wraps a List of DMfundBenefit; setData stores the given reference and getData returns that same
 * list, or null before any set.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundBenefit extends ObjectErrorDetectableModel {
    private List<DMfundBenefit> data;

    public List<DMfundBenefit> getData() {
        return data;
    }


    public void setData(List<DMfundBenefit> data) {
        this.data = data;
    }
}
