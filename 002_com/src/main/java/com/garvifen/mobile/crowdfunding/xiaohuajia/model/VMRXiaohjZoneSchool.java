/*
 * Wraps a map from string keys to lists of DMSchool, the same shape as DMRSchool but without
 * success or error fields. The map reference passes through the getter and setter unchanged.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;
import java.util.Map;

public class VMRXiaohjZoneSchool {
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
