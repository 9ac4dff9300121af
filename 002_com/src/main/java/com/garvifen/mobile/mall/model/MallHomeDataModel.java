package com.garvifen.mobile.mall.model;

import com.garvifen.base.model.IDataModel;
import com.garvifen.mobile.mall.datamodel.MallHomeWrapDataModel;

/**
 * The mall home: its rows (each a name and its items) and its gift shops.
 */
public class MallHomeDataModel implements IDataModel {

    private MallHomeWrapDataModel data;
    private int count;

    public MallHomeWrapDataModel getData() {
        return data;
    }

    /** How many rows the back end has for the home. */
    public int getCount() {
        return count;
    }
}
