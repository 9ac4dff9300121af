/*
 * Requests loan detail page data from the h5 host at API version v2, adding type, id and userId
 * parameters and parsing the reply into DMRGarvifenLoanDetailPage.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanDetailPage;

public class GarvifenLoanDetailPageRequest extends VolleyRequestParam<DMRGarvifenLoanDetailPage> {

	public GarvifenLoanDetailPageRequest(Context context,String id,String type,String userId) {
		// Unlike most requests here, the path is a literal rather than a string resource.
		super(context, "/fixed/info/detail", ApiRequest.HostType.h5);
		add("type", type);
		add("id", id);
		add("userId", userId);
	}
	
	
	@Override
	protected String requestApiVersion() {
		return "v2";
	}
	
	@Override
	public Class<? extends DMRGarvifenLoanDetailPage> getDataModelClass() {
		return DMRGarvifenLoanDetailPage.class;
	}

}
