package com.garvifen.mobile.coupon.datamodel;

import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * Response of the coupon count request.
 */
public class DMRGetCouponCount extends ObjectErrorDetectableModel {
}
