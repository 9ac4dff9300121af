package com.garvifen.mobile.inscurrent.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Declares a response type with no payload of its own; only inherited fields apply.
 */
public class DMRCurrentCanRedeem extends ObjectErrorDetectableModel {

}
