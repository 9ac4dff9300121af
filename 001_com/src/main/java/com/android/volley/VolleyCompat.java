package com.android.volley;

import android.os.SystemClock;
import android.util.Log;

public class VolleyCompat implements n {
    private VolleyCompat() {}

    private static VolleyCompat instance = null;
    private static final String TAG = VolleyCompat.class.getSimpleName();

    public static VolleyCompat create() {
        return new VolleyCompat();
    }

    public void prioritize(g dispatcher) {
        // A null dispatcher is ignored.
        if (dispatcher != null)
            dispatcher.setPriority(10);
    }

    /**
     * Requests that are not instances of o get nothing delivered at all.
     */
    public void deliverError(b_2 mCache, i request, l delivery, VolleyError error, long mDelayedSendTime) {
        if (request instanceof o) {
            o cacheableRequest = (o) request;
            // Deliver the cached entry instead of the error when the request allows it
            if (cacheableRequest.z()) {
                b_2.a_2 entry = mCache.a(request.g());
                Log.d("ve", "NetWorkDispatcher(),VolleyError,use entry: " + entry + ",request cache key: " + request.g());
                if (entry != null) {
                    k response = request.a(
                            new h(entry.a
                                    , entry.g));
                    request.a("volley-error,use cache data");
                    delivery.a(request, response);
                } else {
                    // Both error paths pass the milliseconds elapsed since mDelayedSendTime to the
                    // error before delivery.
                    error.a(SystemClock.elapsedRealtime() - mDelayedSendTime);
                    delivery.a(request, request.a(error));
                }
            } else {
                error.a(SystemClock.elapsedRealtime() - mDelayedSendTime);
                delivery.a(request, request.a(error));
            }
        }
    }

    /**
     * The argument is matched as message text; this throws only when both substrings are present
     * and otherwise returns false, never true.
     */
    public boolean checkSslCertificate(String url) throws VolleyError {
        Log.e("isUntrustedCertificated", " error = " + url);
        if (url.contains("Certificate error")
                && url.contains("I/O error")) {
            throw new ClientSslCertifactionError(url);
        } else {
            return false;
        }
    }

    /**
     * Same rule as above, but throws ClientTimeError.
     */
    public boolean checkPeerCertificate(String url) throws VolleyError {
        Log.e("isCertificatedError",
                " error = " + url);
        if (url.contains("No peer certificate")
                && url.contains("I/O error")) {
            throw new ClientTimeError(url);
        } else {
            return false;
        }
    }

    @Override
    public void a_(i request) {
        // Callbacks are forwarded only for non-null requests that are instances of o; others are
        // ignored.
        if (request != null && (request instanceof o)) {
            o cacheableRequest = (o) request;
            Log.d(TAG, "onVolleyRequestEnqueue");
            cacheableRequest.a_(cacheableRequest);
        }
    }

    @Override
    public void b_(i request) {
        if (request != null && (request instanceof o)) {
            o cacheableRequest = (o) request;
            Log.d(TAG, "onVolleyRequestSend");
            cacheableRequest.b_(cacheableRequest);
        }
    }

    @Override
    public void a(i request, k response) {
        if (request != null && (request instanceof o)) {
            o cacheableRequest = (o) request;
            Log.d(TAG, "onVolleyRequestResponse");
            cacheableRequest.a(cacheableRequest, response);
        }
    }

    public static class ClientTimeError extends VolleyError {
        public ClientTimeError() {
            super();
        }

        public ClientTimeError(String exceptionMessage) {
            super(exceptionMessage);
        }

    }

    public static class ClientSslCertifactionError extends VolleyError {

        public ClientSslCertifactionError() {
            super();
        }

        public ClientSslCertifactionError(String exceptionMessage) {
            super(exceptionMessage);
        }

    }
}
