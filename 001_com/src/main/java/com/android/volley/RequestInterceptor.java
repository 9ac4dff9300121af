package com.android.volley;

/**
 * Hooks around one request's life: put on the queue, sent to the network, and its response
 * parsed. VolleyCompat forwards them to requests that accept them; AopRequestInterceptor uses
 * them for per-api statistics.
 */
public interface RequestInterceptor {

    void onRequestEnqueue(Request request);

    void onRequestSend(Request request);

    void onRequestResponse(Request request, Response response);
}
