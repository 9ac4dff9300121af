/*
 * Builds a parameterless request to the api_credit_assign_send_captcha path, leaving versions and
 * service type at their defaults.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CreditAssignSendMobileCaptchaRequest extends ApiRequest {
	public CreditAssignSendMobileCaptchaRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_credit_assign_send_captcha));
	}
}
