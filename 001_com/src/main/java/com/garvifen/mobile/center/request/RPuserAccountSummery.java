/*
 * Describes an unpaged call to api_user_center_account_summery with version v3, sub-version 2.1
 * and service type SO, parsed as DMRuserAccountSummery.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRuserAccountSummery;

public class RPuserAccountSummery extends VolleyRequestParam<DMRuserAccountSummery> {

 public RPuserAccountSummery(Context context) {
  // The path string is resolved once, here; as with the other requests in this package, the base
  // class receives it along with the context.
  super(context, context.getResources().getString(R.string.api_user_center_account_summery));
 }
 
 

 @Override
 protected String requestApiVersion() {
  return "v3";
 }



	@Override
	protected String requestApiSubVersion() {
		return "2.1";
	}



 @Override
 public Class<? extends DMRuserAccountSummery> getDataModelClass() {
  return DMRuserAccountSummery.class;
 }
 
 @Override
 protected ApiRequest.ServiceType requestServiceType() {
     return ApiRequest.ServiceType.SO;
 }

}
