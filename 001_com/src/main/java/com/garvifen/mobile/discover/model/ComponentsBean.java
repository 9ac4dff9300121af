/*
 * Holds one component's type, numeric id and DataBean payload as plain mutable fields; unlike
 * ComponentsBeanX it has no item type or fresh flag.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

public class ComponentsBean extends DataModel {

    private String componentType;
    private long componentId;
    /**
     * Null until set; nothing in this class checks it.
     */
    private DataBean data;

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

}
