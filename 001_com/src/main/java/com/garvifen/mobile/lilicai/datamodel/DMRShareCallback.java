/*
 * Response model holding a String data field, built on ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.lilicai.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRShareCallback extends ObjectErrorDetectableModel {

    private String data;
}
