/*
 * Times each request, measures the response body's size and reports URL, start time, status,
 * duration, size and message to a PayloadHandler. A failed call is reported with its error message
 * and then rethrown.
 */
package com.garvifen.mobile.interceptor;

import com.garvifen.framework.lib.util.TimeUtil;
import com.garvifen.mobile.ums.payload.PayloadHandler;
import com.garvifen.mobile.ums.payload.UmsPayload;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestMonitorInterceptor implements Interceptor {

    PayloadHandler reporter;

    public RequestMonitorInterceptor(PayloadHandler reporter) {
        this.reporter = reporter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        chain.connection();

        // nanoTime gives the elapsed time; the wall-clock stamp is only for the report.
        final long t1 = System.nanoTime();
        String req_time = TimeUtil.formatTime(System.currentTimeMillis());

        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            this.reporter.handle(new UmsPayload(request.url() + "", req_time, null, null, null, e.getMessage(), null));
            throw e;
        }

        final long t2 = System.nanoTime();
        // Truncates: 1,500,000 ns gives 1 ms.
        long ms = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        // Buffers the whole body so the buffer size is its full length; the bytes stay buffered
        // for the caller to read.
        response.body().source().request(Long.MAX_VALUE);
        final long size = response.body().source().buffer().size();

        this.reporter.handle(new UmsPayload(request.url() + "", req_time, response.code(),
                ms + "", size, response.message(), null));
        return response;
    }

}
