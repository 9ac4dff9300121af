/*
 * Adds a single string payload, data, to ArrayErrorDetectableModel, with a fixed serialization
 * version.
 */
package com.garvifen.mobile.register.datamodel;

import com.garvifen.base.request.ArrayErrorDetectableModel;

public class CaptchaModel extends ArrayErrorDetectableModel {

    private static final long serialVersionUID = 7210114543882905249L;
    public String data;
}
