package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the expected-coupon request.
 */
public class DMRGetCouponExpected extends ObjectErrorDetectableModel {
}
