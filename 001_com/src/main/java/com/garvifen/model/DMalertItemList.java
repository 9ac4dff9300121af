/*
 * Holds the rows of an alert as DMalertItemInfo entries. The list is created on demand, so
 * getInfos returns null until add or setInfos has been called.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

import java.util.ArrayList;
import java.util.List;

public class DMalertItemList extends DataModel {
    private List<DMalertItemInfo> infos;

    public List<DMalertItemInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DMalertItemInfo> infos) {
        this.infos = infos;
    }

    /**
     * Creates an ArrayList on the first call, then appends; later calls add to the same list.
     */
    public void add(DMalertItemInfo info) {
        if (infos == null) {
            infos = new ArrayList<DMalertItemInfo>();
        }
        infos.add(info);
    }
}
