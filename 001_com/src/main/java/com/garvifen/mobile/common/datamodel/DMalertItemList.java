/*
 * Holds an ordered list of DMalertItemInfo entries, which can be replaced as a whole or grown one
 * item at a time.
 */
package com.garvifen.mobile.common.datamodel;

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
     * Creates the list on first use, so add works when no list was set; getInfos still returns
     * null until add or a non-null setInfos runs.
     */
    public void add(DMalertItemInfo itemInfo){
        if (this.infos == null){
            this.infos = new ArrayList<>();
        }

        this.infos.add(itemInfo);
    }
}
