/*
 * Holds one discover component as received (type, id and DataBeanX payload) plus the FoundItemType
 * that ComponentItemMapper writes onto it for display. All fields are plain mutable state, and the
 * mapper sets itemType in place on the caller's instance.
 */
package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

public class ComponentsBeanX extends DataModel {

    private String componentType;
    private long componentId;
    private DataBeanX data;
    /**
     * Null until ComponentItemMapper assigns it; beans the mapper drops keep null.
     */
    private FoundItemType itemType;
    /**
     * True for every new instance, including the bottom item the mapper creates.
     */
    private boolean fresh = true;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public FoundItemType getItemType() {
        return itemType;
    }

    public void setItemType(FoundItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isFresh() {
        return fresh;
    }

    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }
}
