/*
 * Holds two public serial number strings, with no accessors or logic.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMFundOpenSendCode extends DataModel {

    public String otherserial;
    public String accoreqserial;
}
