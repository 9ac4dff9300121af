/*
 * Page of fund records with optional filter selectors and a total count. getResults and
 * getTotalSize never return null.
 */
package com.garvifen.model;

import java.util.LinkedList;
import java.util.List;

public class UserFundRecordList {
    private List<UserFundRecord> results;
    private List<UserFundRecordCondition> selector;
    private Integer total;

    public List<UserFundRecord> getResults() {
        // Lazily stores an empty LinkedList in the field, so callers can add to the returned list
        // directly.
        if (results == null) {
            results = new LinkedList<UserFundRecord>();
        }
        return results;
    }

    public void setResults(List<UserFundRecord> results) {
        this.results = results;
    }

    public Integer getTotalSize() {
        return total== null?0:total;
    }

    public void setTotalSize(Integer total) {
        this.total = total;
    }

    /**
     * Checks the field without creating a list and ignores total, so a page with total 20 but no
     * loaded results reports empty.
     */
    public boolean isEmpty() {
        return results == null || results.isEmpty();
    }

    public List<UserFundRecordCondition> getSelector() {
        return selector;
    }

    public void setSelector(List<UserFundRecordCondition> selector) {
        this.selector = selector;
    }
}
