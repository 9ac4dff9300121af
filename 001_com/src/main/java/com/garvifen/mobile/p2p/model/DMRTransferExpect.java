/*
 * Exposes sum and principal as public doubles, read directly with no accessors.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.request.SuccessUnknownDataModel;

public class DMRTransferExpect extends SuccessUnknownDataModel {
    public double sum;
    public double principal;
}
