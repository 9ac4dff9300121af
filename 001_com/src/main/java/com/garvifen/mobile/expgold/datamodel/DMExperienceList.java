/*
 * Holds a list of experience-gold entries and a total count. It has the same shape as
 * DMExperienceInvestList but holds DMExperienceListItem, and totalSize is set separately rather
 * than counted from results.
 */
package com.garvifen.mobile.expgold.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMExperienceList extends DataModel {

    private List<DMExperienceListItem> results;

    private Integer totalSize;

    public List<DMExperienceListItem> getResults() {
        return results;
    }

    public void setResults(List<DMExperienceListItem> results) {
        this.results = results;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

}
