/*
 * Response model on ObjectErrorDetectableModel whose data maps string keys to lists of DMSchool;
 * the accessors store and return the map itself, and toString prints it.
 */
package com.garvifen.mobile.xiaohuajia.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMSchool;

import java.util.List;
import java.util.Map;

public class DMRSchool extends ObjectErrorDetectableModel {

    Map<String, List<DMSchool>> data;

    public Map<String, List<DMSchool>> getData() {
        return data;
    }

    public void setData(Map<String, List<DMSchool>> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DMRSchool{" +
                "data=" + data +
                '}';
    }
}
