/*
 * Response type with no fields of its own; all its state comes from ObjectErrorDetectableModel.
 */
package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRinsuranceRedeemSendSms extends ObjectErrorDetectableModel {

}
