package com.android.volley;

import java.io.UnsupportedEncodingException;

/**
 * A request that carries its own body and success listener, reports its life cycle to a
 * RequestInterceptor, and may fall back to its cached entry when the network fails.
 */
public abstract class InterceptedRequest<T> extends Request<T> implements RequestInterceptor {

    private final String requestBody;

    private final Response.Listener<T> listener;

    private RequestInterceptor interceptor;

    private boolean useCacheOnError;

    public InterceptedRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    public void setRequestInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public boolean isUseCacheOnError() {
        return useCacheOnError;
    }

    public void setUseCacheOnError(boolean useCacheOnError) {
        this.useCacheOnError = useCacheOnError;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (requestBody == null) {
            return null;
        }
        try {
            return requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return requestBody.getBytes();
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void onRequestEnqueue(Request request) {
        if (interceptor != null) {
            interceptor.onRequestEnqueue(request);
        }
    }

    @Override
    public void onRequestSend(Request request) {
        if (interceptor != null) {
            interceptor.onRequestSend(request);
        }
    }

    @Override
    public void onRequestResponse(Request request, Response response) {
        if (interceptor != null) {
            interceptor.onRequestResponse(request, response);
        }
    }
}
