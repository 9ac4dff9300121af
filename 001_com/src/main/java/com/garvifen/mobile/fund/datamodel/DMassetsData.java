package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One asset class of a fund's mix.
 */
public class DMassetsData extends DataModel {
}
