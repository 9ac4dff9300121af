/*
 * Adds a RegisterData payload, data, to ObjectErrorDetectableModel, with a fixed serialization
 * version for serialized instances.
 */
package com.garvifen.mobile.register.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.model.RegisterData;

public class RegisterModel extends ObjectErrorDetectableModel {

    private static final long serialVersionUID = 7210114543882905249L;
    public RegisterData data;


}
