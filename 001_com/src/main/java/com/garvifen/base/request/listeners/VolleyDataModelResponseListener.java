/*
 * Base Volley listener for data-model requests that records whether a request has completed and
 * carries the page, full URL and API path describing it. The three description fields come from a
 * RequestAopParam, either at construction or through the chainable setter, or are set one by one.
 * onResponse, onErrorResponse and onUserNotLogin each set an atomic completion flag to true, so
 * isRequestFinished can be polled from any thread. beforeRequest and afterRequest are empty hooks.
 */
package com.garvifen.base.request.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.RequestAopParam;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * this should been contains some common reaction after data received within successful/exception respectly
 *
 * @see ResponseErrorListener
 * @see Response.ErrorListener
 * <p/>
 * package: com.garvifen.base.request.listeners
 * <p/>
 **/
public abstract class VolleyDataModelResponseListener<T extends IDataModel>
        extends ResponseErrorListener
        implements Response.Listener<T> {

    public static final String TAG = VolleyDataModelResponseListener.class.getSimpleName();

    private String page;

    private String requestUrl;

    private String requestApiPath;

    /**
     * Stays false until a completion callback runs; setRequestFinish(false) lets a listener be
     * reused for a new request.
     */
    public AtomicBoolean requestFinish = new AtomicBoolean(false);

    public VolleyDataModelResponseListener(String page) {
        this();
        setPage(page);
    }

    public VolleyDataModelResponseListener() {
    }

    /**
     * The param must be non-null, because setParams reads from it.
     */
    public VolleyDataModelResponseListener(RequestAopParam param) {
        requestAopParam = param;
        setParams(requestAopParam);
    }

    private RequestAopParam requestAopParam;

    public RequestAopParam getRequestAopParam() {
        return requestAopParam;
    }

    public VolleyDataModelResponseListener setRequestAopParam(RequestAopParam requestAopParam) {
        this.requestAopParam = requestAopParam;
        setParams(requestAopParam);
        return this;
    }

    /**
     * Overwrites all three fields, including a page given earlier, with whatever the param holds,
     * nulls included.
     */
    private void setParams(RequestAopParam param) {
        setPage(param.getPage());
        setRequestUrl(param.getRequestUrl());
        setRequestApiPath(param.getRequestApiPath());
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestApiPath() {
        return requestApiPath;
    }

    public void setRequestApiPath(String requestApiPath) {
        this.requestApiPath = requestApiPath;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void beforeRequest() {
    }

    public void afterRequest() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);

        requestFinish.set(true);

    }

    public void onUserNotLogin() {
        requestFinish.set(true);
    }

    /**
     * Subclasses that override this must call super, or isRequestFinished stays false after a
     * successful response.
     */
    @Override
    public void onResponse(T response) {
        requestFinish.set(true);
    }

    public boolean isRequestFinished() {
        return requestFinish.get();
    }

    public void setRequestFinish(boolean requestFinish) {
        this.requestFinish.set(requestFinish);
    }


    /**
     * Both substrings must appear and errorMsg must be non-null; a message naming
     * SSLHandshakeException without the text Certificate error returns false.
     */
    public boolean isUntrustedCertificatedError(String errorMsg) {
        return errorMsg.contains("SSLHandshakeException") && errorMsg.contains("Certificate error");
    }

    public boolean isCertificatedError(String errorMsg) {
        return errorMsg.contains("No peer certificate") && errorMsg.contains("I/O error");
    }

}
