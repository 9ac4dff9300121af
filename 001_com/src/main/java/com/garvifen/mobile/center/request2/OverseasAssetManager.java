/*
 * Builds and sends GET requests to the stock trade service for overseas positions and assets.
 * Callers first build a VolleyRequestParam with buildPositionRequest or buildAssetRequest, then
 * pass it with a listener to execute. execute attaches the listener, wraps the param in a
 * GsonModelRequest and queues it through VolleyManager. Both builders rely on mContext and user()
 * from Manager.
 */
package com.garvifen.mobile.center.request2;

import com.android.volley.Request;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.center.datamodel.DMROverseasAsset;
import com.garvifen.mobile.center.datamodel.DMROverseasPosition;
import com.garvifen.mobile.manager.Manager;

/**
 * 美股持仓及资产请求
 */
public class OverseasAssetManager extends Manager {

    /**
     * When true, execute asks VolleyManager for a cached response before queueing the network
     * request. Nothing in this class changes it.
     */
    private boolean cacheEnabled = true;

    /**
     * 执行请求
     */
    public <T extends IDataModel> void execute(VolleyRequestParam requestParam, AopResponseListener<T> listener) {
        // The listener is attached to the param here, before the request is built from that param.
        requestParam.setResponseListeners(listener);
        GsonModelRequest<T> gsonModelRequest = new GsonModelRequest(requestParam);
        // Caching is turned on for the request itself whatever cacheEnabled holds. The flag only
        // controls the cached delivery below.
        gsonModelRequest.cache(true);
        if (cacheEnabled) {
            VolleyManager.getInstance(mContext.getApplicationContext()).deliverCachedResponse(gsonModelRequest);
        }
        VolleyManager.getInstance(mContext.getApplicationContext()).addToQueue((Request) gsonModelRequest);
    }

    /**
     * 获取美股持仓列表
     */
    public VolleyRequestParam buildPositionRequest(String account, int currentPage) {
        // Page size is fixed at 10 and account is appended as given. For account "A1" and page 2,
        // the path is /position?account=A1&per_page=10&page=2.
        String url = "/position?" + "account=" + account + "&per_page=" + 10 + "&page=" + currentPage;
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(mContext, url);
        requestParam.ext(user());
        requestParam.setHostType(ApiRequest.HostType.stock);
        requestParam.setResourceType(ApiRequest.ServiceType.TRADE);
        requestParam.setMethod(Request.Method.GET);
        requestParam.setApiVersion("v1");
        // The response is parsed into DMROverseasPosition. build() is called last, after every
        // setting.
        requestParam.setDataModelClass(DMROverseasPosition.class);
        requestParam.build();
        return requestParam;
    }


    /**
     * 美股资产
     */
    public VolleyRequestParam buildAssetRequest(String account) {
        String url = "/outsideAsstes" + "?account=" + account;
        VolleyRequestParam requestParam = VolleyRequestParam.newInstance(mContext, url);
        requestParam.ext(user());
        requestParam.setHostType(ApiRequest.HostType.stock);
        requestParam.setResourceType(ApiRequest.ServiceType.TRADE);
        requestParam.setMethod(Request.Method.GET);
        requestParam.setApiVersion("v1");
        // The asset response is parsed into DMROverseasAsset. Apart from the path and this class,
        // the settings match buildPositionRequest.
        requestParam.setDataModelClass(DMROverseasAsset.class);
        requestParam.build();
        return requestParam;
    }

}
