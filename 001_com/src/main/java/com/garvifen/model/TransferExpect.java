package com.garvifen.model;

import com.garvifen.base.model.DataModel;

/**
 * Adds the expected transfer sum and principal, as doubles, to DataModel.
 */
public class TransferExpect extends DataModel {
    public double sum;
    public double principal;
}
