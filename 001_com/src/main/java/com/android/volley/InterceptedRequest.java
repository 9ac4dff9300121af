package com.android.volley;

import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * A 401's reply names why (the session ended): its error text becomes the AuthFailureError's
     * message, by which the response listeners sign the user out.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse reply = volleyError.networkResponse;
        if (volleyError instanceof AuthFailureError && reply != null && reply.statusCode == 401 && reply.data != null) {
            try {
                JSONObject error = new JSONObject(new String(reply.data, "utf-8")).optJSONObject("error");
                String text = error == null ? "" : error.optString("message");
                if (!text.isEmpty()) {
                    return new AuthFailureError(text);
                }
            } catch (JSONException | UnsupportedEncodingException e) {
                // a reply without an error text leaves the error as it is
            }
        }
        return volleyError;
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
