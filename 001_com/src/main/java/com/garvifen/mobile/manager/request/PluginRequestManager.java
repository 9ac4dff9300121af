/*
 * Keeps one lazily created manager. requestPlugin builds a request for a path made of four caller
 * values, wraps it in a GsonModelRequest and adds it to VolleyManager's queue. requestPlugin
 * returns nothing; results reach the caller only through the AopResponseListener it is given.
 */
package com.garvifen.mobile.manager.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.model.PluginModel;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.util.ClientInfo;

public class PluginRequestManager extends Manager {
	private static PluginRequestManager instance;
	private static ClientInfo helper;

	private PluginRequestManager(Context context) {
		super(context);
	}

	/**
	 * Delegates to getInstance(), so the instance wraps App's application context whatever context
	 * is passed in.
	 */
	public static PluginRequestManager getInstance(Context context) {
		return getInstance();
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards; helper is
	 * reassigned from ClientInfo on every call.
	 */
	public static PluginRequestManager getInstance() {
		if (instance == null) {
			instance = new PluginRequestManager(App.getInstance().getApplicationContext());
		}
		helper = ClientInfo.getInstance();
		return instance;
	}

	public void requestPlugin(AopResponseListener<PluginModel> aopResponseListener, String pClass, String pCode, String pType, String pVersion) {
		// The segments are joined without encoding: ("a", "b", "c", "1") gives "/app/a/b/c/1", and
		// a null argument becomes the text "null" in the path.
		VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(),
				"/app/" + pClass + "/" + pCode + "/" + pType + "/" + pVersion);
		param.setMethod(0);
		param.setApiVersion("v1");
		param.setHostType(ApiRequest.HostType.update);
		param.setResourceType(ApiRequest.ServiceType.UPDATE);
		param.setSubResourceType(ApiRequest.SubResourceType.API);
		param.setDataModelClass(PluginModel.class);
		param.setResponseListeners(aopResponseListener);
		// Runs after every setter above and before GsonModelRequest is built from param.
		param.build();

		GsonModelRequest request = new GsonModelRequest<>(param);
		VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue(request);
	}


}
