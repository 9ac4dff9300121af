package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * US stock index info of the account summary; it is carried to the view model as received.
 */
public class DMUsaIndexes extends DataModel {
}
