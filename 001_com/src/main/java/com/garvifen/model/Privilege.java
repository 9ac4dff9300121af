/*
 * Holds two PrivilegeItem entries, other and ADJUSTINTEREST, as private fields with plain
 * accessors, extending DataModel. Both stay null until set.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

public class Privilege extends DataModel {

    private PrivilegeItem other;

    private PrivilegeItem ADJUSTINTEREST;

    public PrivilegeItem getOther() {
        return other;
    }

    public void setOther(PrivilegeItem other) {
        this.other = other;
    }

    public PrivilegeItem getADJUSTINTEREST() {
        return ADJUSTINTEREST;
    }

    public void setADJUSTINTEREST(PrivilegeItem ADJUSTINTEREST) {
        this.ADJUSTINTEREST = ADJUSTINTEREST;
    }


}
