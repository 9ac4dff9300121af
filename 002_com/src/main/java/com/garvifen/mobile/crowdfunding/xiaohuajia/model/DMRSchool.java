/*
 * Response wrapper holding a map from string keys to lists of DMSchool, plus public success and
 * error fields. toString prints only the map.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.util.List;
import java.util.Map;

public class DMRSchool {
    Map<String, List<DMSchool>> data;

    public boolean success;
    public Object error;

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
