/*
 * Adds behaviour to request dispatching. It forwards enqueue, send and response callbacks to
 * requests that implement InterceptedRequest, and decides whether a failed request is answered
 * from the cache or with an error. It also turns two kinds of I/O error messages into dedicated
 * VolleyError subclasses. Its methods read no instance state, so every object returned by create
 * behaves the same.
 */
package com.android.volley;

import android.os.SystemClock;
import android.util.Log;

public class VolleyCompat implements RequestInterceptor {
    private VolleyCompat() {}

    private static VolleyCompat instance = null;
    private static final String TAG = VolleyCompat.class.getSimpleName();

    /**
     * Returns a new object on every call.
     */
    public static VolleyCompat create() {
        return new VolleyCompat();
    }

    /**
     * A null dispatcher is ignored.
     */
    public void prioritize(NetworkDispatcher dispatcher) {
        if (dispatcher != null)
            dispatcher.setPriority(10);
    }

    /**
     * Requests that are not InterceptedRequests get nothing delivered at all.
     */
    public void deliverError(Cache mCache, Request request, ResponseDelivery delivery, VolleyError error, long mDelayedSendTime) {
        if (request instanceof InterceptedRequest) {
            InterceptedRequest cacheableRequest = (InterceptedRequest) request;
            // Deliver the cached entry instead of the error when the request allows it
            if (cacheableRequest.isUseCacheOnError()) {
                // Looks up the entry by the request's own cache key; on a hit, the cached body and
                // headers are parsed as if they were a fresh network response and posted as a
                // success, so the caller never sees the error.
                Cache.Entry entry = mCache.get(request.getCacheKey());
                Log.d("ve", "NetWorkDispatcher(),VolleyError,use entry: " + entry + ",request cache key: " + request.getCacheKey());
                if (entry != null) {
                    Response response = request.parseNetworkResponse(
                            new NetworkResponse(entry.data
                                    , entry.responseHeaders));
                    request.addMarker("volley-error,use cache data");
                    delivery.postResponse(request, response);
                } else {
                    // Network time is the elapsed-realtime span since mDelayedSendTime; the same
                    // error delivery is used when the cache has no entry and when cache fallback
                    // is off.
                    error.setNetworkTimeMs(SystemClock.elapsedRealtime() - mDelayedSendTime);
                    delivery.postError(request, request.parseNetworkError(error));
                }
            } else {
                error.setNetworkTimeMs(SystemClock.elapsedRealtime() - mDelayedSendTime);
                delivery.postError(request, request.parseNetworkError(error));
            }
        }
    }

    /**
     * Never returns true: a message containing both "Certificate error" and "I/O error" throws
     * ClientSslCertifactionError, and any other message returns false; a null message throws
     * NullPointerException from contains.
     */
    public boolean checkSslCertificate(String errorMessage) throws VolleyError {
        Log.e("isUntrustedCertificated", " error = " + errorMessage);
        if (errorMessage.contains("Certificate error")
                && errorMessage.contains("I/O error")) {
            throw new ClientSslCertifactionError(errorMessage);
        } else {
            return false;
        }
    }

    /**
     * Follows the same pattern for messages containing both "No peer certificate" and "I/O error",
     * which throw ClientTimeError.
     */
    public boolean checkPeerCertificate(String errorMessage) throws VolleyError {
        Log.e("isCertificatedError",
                " error = " + errorMessage);
        if (errorMessage.contains("No peer certificate")
                && errorMessage.contains("I/O error")) {
            throw new ClientTimeError(errorMessage);
        } else {
            return false;
        }
    }

    @Override
    public void onRequestEnqueue(Request request) {
        // Callbacks are forwarded only for non-null requests that are instances of
        // InterceptedRequest; others are ignored.
        if (request != null && (request instanceof InterceptedRequest)) {
            InterceptedRequest cacheableRequest = (InterceptedRequest) request;
            Log.d(TAG, "onVolleyRequestEnqueue");
            // The request is both the target and the argument of its own callback.
            cacheableRequest.onRequestEnqueue(cacheableRequest);
        }
    }

    @Override
    public void onRequestSend(Request request) {
        if (request != null && (request instanceof InterceptedRequest)) {
            InterceptedRequest cacheableRequest = (InterceptedRequest) request;
            Log.d(TAG, "onVolleyRequestSend");
            cacheableRequest.onRequestSend(cacheableRequest);
        }
    }

    @Override
    public void onRequestResponse(Request request, Response response) {
        if (request != null && (request instanceof InterceptedRequest)) {
            InterceptedRequest cacheableRequest = (InterceptedRequest) request;
            Log.d(TAG, "onVolleyRequestResponse");
            // The response is forwarded as received, with no null check.
            cacheableRequest.onRequestResponse(cacheableRequest, response);
        }
    }

    /**
     * Thrown by checkPeerCertificate, carrying the original message.
     */
    public static class ClientTimeError extends VolleyError {
        public ClientTimeError() {
            super();
        }

        public ClientTimeError(String exceptionMessage) {
            super(exceptionMessage);
        }

    }

    /**
     * Thrown by checkSslCertificate, carrying the original message.
     */
    public static class ClientSslCertifactionError extends VolleyError {

        public ClientSslCertifactionError() {
            super();
        }

        public ClientSslCertifactionError(String exceptionMessage) {
            super(exceptionMessage);
        }

    }
}
