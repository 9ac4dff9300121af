/*
 * ObjectErrorDetectableModel carrying a RepaymentPlan in its public data field.
 */
package com.garvifen.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;

public class DMRrepaymentPlan extends ObjectErrorDetectableModel {

    public RepaymentPlan data;
}
