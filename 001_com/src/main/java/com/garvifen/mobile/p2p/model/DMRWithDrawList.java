/*
 * Response wrapper for a withdrawal list whose data holds results and a total size, read through
 * null-guarded shortcuts.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.ArrayErrorDetectableModel;

import java.util.List;

public class DMRWithDrawList extends ArrayErrorDetectableModel {

    private DMRWithDrawListData data;

    public DMRWithDrawListData getData() {
        return data;
    }

    public void setData(DMRWithDrawListData data) {
        this.data = data;
    }

    /**
     * Null when data is null; otherwise whatever data holds as results, which may itself be null.
     */
    public List<DMWithDrawItem> getWithDrawList() {
        return data != null ? data.getResults() : null;
    }

    /**
     * Zero when data is missing.
     */
    public int getTotalSize() {
        return data != null ? data.getTotalSize() : 0;
    }
}
