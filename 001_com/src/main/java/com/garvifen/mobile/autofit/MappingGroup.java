/*
 * Holds an ordered list of view mappings indexed by adapter-style position, which
 * ViewBinder.bindView uses to pick the layout and data for one row. The list is created lazily as
 * a LinkedList, so size, isEmpty and addMapping work even after construction with null. addMapping
 * returns the group so additions can be chained.
 */
package com.garvifen.mobile.autofit;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class MappingGroup implements Serializable {

    private DMitemViewIdDataMapping primary;

    private DMitemViewIdDataMapping secondary;

    public DMitemViewIdDataMapping getPrimary() {
        return primary;
    }

    public void setPrimary(DMitemViewIdDataMapping primary) {
        this.primary = primary;
    }

    public DMitemViewIdDataMapping getSecondary() {
        return secondary;
    }

    public void setSecondary(DMitemViewIdDataMapping secondary) {
        this.secondary = secondary;
    }

    public MappingGroup(List<DMitemViewIdDataMapping> mappings) {
        this.mappings = mappings;
    }

    private List<DMitemViewIdDataMapping> mappings;

    public List<DMitemViewIdDataMapping> getMappings() {
        if (mappings == null)
            mappings = new LinkedList<DMitemViewIdDataMapping>();
        return mappings;
    }

    public void setMappings(List<DMitemViewIdDataMapping> mappings) {
        this.mappings = mappings;
    }

    public MappingGroup addMapping(DMitemViewIdDataMapping dmitemViewIdDataMapping) {
        getMappings().add(dmitemViewIdDataMapping);
        return this;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..size()-1. On the default LinkedList
     * the lookup walks the list, so its cost grows with the index.
     */
    public DMitemViewIdDataMapping getMapping(int index) {
        return getMappings().get(index);
    }

    public boolean isEmpty() {
        return getMappings().isEmpty();
    }

    public int size() {
        return getMappings().size();
    }

    public MappingGroup withViewData(List<DMviewData> viewDataList) {

        return this;
    }
}
