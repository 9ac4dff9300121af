/*
 * Holds one DMuserBank as the payload of an ArrayErrorDetectableModel; the only constructor takes
 * the payload, and setData can replace it later.
 */
package com.garvifen.data.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class DMRuserBank extends ArrayErrorDetectableModel {
    private DMuserBank data;

    public DMRuserBank(DMuserBank data) {
        this.data = data;
    }

    public DMuserBank getData() {
        return data;
    }

    public void setData(DMuserBank data) {
        this.data = data;
    }
}
