/*
 * Wraps a List of DMfundBrand as data. toString appends the list's own string form, so an empty
 * list prints as DMRfundBrandList{data=[]} and an unset one as data=null.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

import java.util.List;

public class DMRfundBrandList extends ObjectErrorDetectableModel {
    private List<DMfundBrand> data;

    public List<DMfundBrand> getData() {
        return data;
    }

    public void setData(List<DMfundBrand> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRfundBrandList{" +
                "data=" + data +
                '}';
    }
}
