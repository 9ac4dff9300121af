package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * One filter entry of the asset flow selector.
 */
public class DMAssetSelectorItem extends DataModel {
}
