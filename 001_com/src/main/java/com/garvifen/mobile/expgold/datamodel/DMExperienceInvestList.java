/*
 * Holds a list of invested experience-gold records and a total count. totalSize is stored as given
 * and is never computed from results, so the two values can differ.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMExperienceInvestList extends DataModel {

    private List<DMExperienceInvestListItem> results;

    private Integer totalSize;

    public List<DMExperienceInvestListItem> getResults() {
        return results;
    }

    public void setResults(List<DMExperienceInvestListItem> results) {
        this.results = results;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }
    
}
