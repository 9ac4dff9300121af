/*
 * Wraps one map from string keys to lists of DMSchool, with a getter, a setter and a toString that
 * relies on the map's own formatting.
 */
package com.garvifen.mobile.xiaohuajia.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMSchool;

import java.util.List;
import java.util.Map;

public class VMRXiaohjZoneSchool extends ViewModel {

    /**
     * The map is held and returned by reference and stays null until setData is called.
     */
    private Map<String, List<DMSchool>> data;

    public Map<String, List<DMSchool>> getData() {
        return data;
    }

    public void setData(Map<String, List<DMSchool>> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VMRXiaohjZoneSchool{" +
                "data=" + data +
                '}';
    }
}
