/*
 * Process-wide holder of the Volley request queue, an image loader with a small in-memory bitmap
 * cache, and cached-response delivery. The queue uses an HTTP stack with the app's SSL socket
 * factory. addToQueue runs the VolleyCompat enqueue and send hooks before adding a request, so the
 * listener's beforeRequest fires at queue time. deliverCachedResponse parses the queue cache's
 * entry for a request and posts it on the main thread. release stops the queue and drops the
 * singleton, so the next getInstance builds a fresh one.
 */
package com.garvifen.mobile.callback2;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyCompat;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garvifen.base.request.GarvifenSSLSocketFactory;
import com.garvifen.mobile.network.model.GsonModelRequest;
import com.garvifen.mobile.ums.payload.PayloadHandler;
import com.garvifen.mobile.util.AppLog;

public class VolleyManager {

    public static final String TAG = VolleyManager.class.getSimpleName();
    /**
     * Static, set by the constructor and cleared by release. createRequestQueue, getRequestQueue
     * and deliverCachedResponse all read it.
     */
    private static Context appContext;
    private static VolleyManager instance;
    private RequestQueue requestQueue;

    /** Forwards the queue hooks to the request's own interceptor. */
    private static final VolleyCompat VOLLEY_COMPAT = VolleyCompat.create();

    /** Delivers cached responses on the main thread, as the queue does. */
    private final ResponseDelivery responseDelivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    /**
     * Only stored and returned here.
     */
    private PayloadHandler cacheManager;
    private ImageLoader imageLoader;
    private Cache cache;
    private Network network;

    /**
     * Overwrites the queue field. The null argument means the stack rewrites no URLs.
     */
    public RequestQueue createRequestQueue() {
        /**create the requestQueue**/
        requestQueue = Volley.newRequestQueue(
                VolleyManager.appContext.getApplicationContext(),
                new HurlStack(
                        null,
                        GarvifenSSLSocketFactory.getInstance(VolleyManager.appContext).getSSLSocketFactory())
        );
        return requestQueue;
    }

    private VolleyManager(Context context) {
        AppLog.debug(TAG, "create singleInstance of VolleyManager");
        // Must be stored before createRequestQueue, which reads the static context.
        VolleyManager.appContext = context;
        requestQueue = createRequestQueue();
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache with the default sizeOf counts entries, so at most 20 bitmaps are kept,
            // keyed by URL, and the least recently used is evicted.
            private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return bitmapCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                bitmapCache.put(url, bitmap);
            }
        });
    }

    /**
     * The singleton is cleared first, so a later getInstance builds a new manager instead of
     * returning this stopped one.
     */
    public void release() {
        instance = null;
        if (requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = null;
        imageLoader = null;
        VolleyManager.appContext = null;
        this.cache = null;
        this.network = null;
    }

    /**
     * Synchronized lazy creation. The context is used only on the first call; later calls ignore
     * their argument.
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context);
        }
        return instance;
    }

    public void setCacheManager(PayloadHandler manager) {
        this.cacheManager = manager;
    }

    public PayloadHandler getCacheManager() {
        return cacheManager;
    }

    public RequestQueue getRequestQueue() {
        // The fallback queue uses Volley's default stack, not the SSL-configured one from
        // createRequestQueue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(VolleyManager.appContext.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * The hooks run before add, so send statistics start even if the queue later serves the
     * request from its cache.
     */
    public <T> void addToQueue(Request<T> req) {
        VOLLEY_COMPAT.onRequestEnqueue(req);
        VOLLEY_COMPAT.onRequestSend(req);
        getRequestQueue().add(req);
    }

    /**
     * deliver the cached response of the given request.
     *
     * @param gson the request whose cached data is delivered
     */
    public void deliverCachedResponse(GsonModelRequest gson) {
        try {
            // When the queue is gone, getCache returns null; the resulting exception is caught
            // below and nothing is delivered.
            Cache.Entry entry = VolleyManager.getInstance(VolleyManager.appContext).getCache().get(gson.getCacheKey());
            if (entry != null) {
                // The stored bytes and headers are parsed as if they had come from the network.
                Response response = gson.parseResponseSafely(new NetworkResponse(entry.data, entry.responseHeaders));
                gson.addMarker("volley-error,use cache data");
                if (this.getRequestQueue() != null) {
                    // ExecutorDelivery posts through the main-looper handler, so the request's
                    // listener runs on the UI thread.
                    responseDelivery.postResponse(gson, response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFromCache(GsonModelRequest gson) {
        deliverCachedResponse(gson);
    }

    /**
     * Serves the request's cached copy first; the caller queues the request after.
     */
    public void addModelRequest(GsonModelRequest gson) {
        deliverCachedResponse(gson);
    }

    /**
     * Unlike addToQueue, this skips the VolleyCompat hooks, so no interceptor callbacks fire for
     * this request.
     */
    public <T> void addRequest(Request<T> request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * return the cache driver for the requestQueue.
     */
    public Cache getCache() {
        return this.requestQueue != null ? requestQueue.getCache() : null;
    }

}
