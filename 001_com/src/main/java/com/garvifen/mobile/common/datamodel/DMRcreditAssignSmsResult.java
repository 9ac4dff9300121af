package com.garvifen.mobile.common.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * The answer to a request for the SMS code of a credit assignment; its text (if any) is in data.
 */
public class DMRcreditAssignSmsResult extends ObjectErrorDetectableModel {
    public String data;
}
