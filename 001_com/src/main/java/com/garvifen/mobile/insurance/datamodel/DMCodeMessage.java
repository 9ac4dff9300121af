package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Payload of the insurance SMS payment reply; the outcome is read from the reply's success flag and error code.
 */
public class DMCodeMessage extends DataModel {
}
