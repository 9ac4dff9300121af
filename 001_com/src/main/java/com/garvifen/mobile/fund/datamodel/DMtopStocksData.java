package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One of a fund's top stock holdings.
 */
public class DMtopStocksData extends DataModel {
}
