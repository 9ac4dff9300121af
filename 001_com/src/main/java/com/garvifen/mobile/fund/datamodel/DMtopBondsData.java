package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One of a fund's top bond holdings.
 */
public class DMtopBondsData extends DataModel {
}
