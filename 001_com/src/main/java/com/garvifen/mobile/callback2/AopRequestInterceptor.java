/*
 * Starts and ends per-request statistics for GsonModelRequest traffic by calling the response
 * listener's beforeRequest when a request is sent and afterRequest when its response arrives.
 * Before either call, the listener is given a RequestAopParam. An existing param has its URL
 * refreshed. Otherwise a new one is built from the listener's page and the request param's URL and
 * API path. Requests of other types, and requests without a listener, pass through untouched.
 */
package com.garvifen.mobile.callback2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RequestInterceptor;
import com.garvifen.base.request.RequestAopParam;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.base.request.listeners.VolleyDataModelResponseListener;
import com.garvifen.mobile.network.model.GsonModelRequest;

public class AopRequestInterceptor implements RequestInterceptor {

    @Override
    public void onRequestEnqueue(Request request) {
    }

    @Override
    public void onRequestSend(Request request) {
        // Only GsonModelRequest exposes the response listener and request param that these hooks
        // need.
        if (request instanceof GsonModelRequest) {
            GsonModelRequest gmr = (GsonModelRequest) request;
            VolleyDataModelResponseListener listener = gmr.getResponseListener();
            if (listener != null) {
                RequestAopParam param = listener.getRequestAopParam();
                // An existing param keeps its page and API path, so only the final request URL is
                // updated.
                if (param != null) {
                    param.setRequestUrl(gmr.getUrl());
                } else {
                    VolleyRequestParam geparam = gmr.getRequestParam();
                    // With no request param, no param is built, and the listener then runs
                    // beforeRequest without one.
                    if (geparam != null) {
                        listener.setRequestAopParam(RequestAopParam.newInstance(listener.getPage(), geparam.getUrl(), geparam.getApiPath()));
                    }
                }
                // Called even when no param could be set; the listener decides what to do in that
                // case.
                listener.beforeRequest();
            }
        }
    }

    @Override
    public void onRequestResponse(Request request, Response response) {
        // Same param setup as onRequestSend, so afterRequest ends the event under the same page and api path
        // even if no param existed before.
        if (request instanceof GsonModelRequest) {
            GsonModelRequest gmr = (GsonModelRequest) request;
            VolleyDataModelResponseListener listener = gmr.getResponseListener();
            if (listener != null) {
                RequestAopParam param = listener.getRequestAopParam();
                if (param != null) {
                    param.setRequestUrl(gmr.getUrl());
                } else {
                    VolleyRequestParam geparam = gmr.getRequestParam();
                    if (geparam != null) {
                        listener.setRequestAopParam(RequestAopParam.newInstance(listener.getPage(), geparam.getUrl(), geparam.getApiPath()));
                    }
                }
                listener.afterRequest();
            }
        }
    }

}
