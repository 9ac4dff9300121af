/*
 * Holds one named entry of asset interest data as plain mutable fields with getters and setters.
 * Nothing is validated, so every String may be null and index stays 0 until it is set.
 */
package com.garvifen.mobile.center.datamodel;

public class AssetInterestItem {
    private String name;
    private int index;
    /**
     * Kept as text, so no numeric parsing or rounding happens in this class.
     */
    private String value;
    private String unit;
    private String remark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
