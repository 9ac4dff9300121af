/*
 * Request settings for the ums report policy call: the path comes from string resource
 * api_ums_report_policy, and UmsReportPolicyDataModel is the model type.
 */
package com.garvifen.mobile.manager.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.manager.model.UmsReportPolicyDataModel;

public class UmsReportPolicyRequestParam extends VolleyRequestParam<com.garvifen.mobile.manager.model.UmsReportPolicyDataModel> {
	public UmsReportPolicyRequestParam(Context context) {
		// Only the path string goes to the base constructor; the context is used just to read it.
		super(context.getString(R.string.api_ums_report_policy));
	}

	@Override
	public Class<? extends UmsReportPolicyDataModel> getDataModelClass() {
		return com.garvifen.mobile.manager.model.UmsReportPolicyDataModel.class;
	}
}
