/*
 * Maps any throwable from a network call to a ResponseException with an ErrorCode and a localized
 * message. The result reaches NetSubscriber.onError, which chooses the user-facing reaction by
 * code. Every call logs the full stack trace first.
 */
package com.garvifen.framework.business;

import android.net.ParseException;
import android.util.Log;

import com.garvifen.framework.R;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.framework.lib.util.ResourceHelper;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ResponseExceptionHandler {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int BAD_REQUEST = 400;
    private static final int SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * App-level codes stored in ResponseException.code, numbered 1000 to 1006; NetSubscriber
     * treats AUTH and CERTIFICATE specially and shows a generic toast for the rest.
     */
    public static class ErrorCode {

        public static final int UNKNOWN = 1000;
        public static final int PARSE = 1001;
        public static final int CONNECTION = 1002;
        public static final int HTTP = 1003;
        public static final int AUTH = 1004;
        public static final int CERTIFICATE = 1005;
        public static final int TIMEOUT = 1006;
    }

    public static ResponseException toResponseException(Throwable throwable) {
        Logger2.log("ResponseExceptionHandler -> " + Log.getStackTraceString(throwable));

        ResponseException exception;
        // For Retrofit HTTP errors, only status 401 becomes AUTH; every other status, such as 404
        // or 500, becomes HTTP with a generic message.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    exception = new ResponseException(httpException, ErrorCode.AUTH);
                    exception.message = ResourceHelper.getString(R.string.net_unauth_error);
                    break;

                default:
                    exception = new ResponseException(httpException, ErrorCode.HTTP);
                    exception.message = ResourceHelper.getString(R.string.net_error);
                    break;
            }
        } else if (throwable instanceof JsonParseException
            || throwable instanceof JSONException
            || throwable instanceof ParseException) {
            // Gson, org.json and Android ParseException failures all map to PARSE.
            exception = new ResponseException(throwable, ErrorCode.PARSE);
            exception.message = ResourceHelper.getString(R.string.net_parse_error);
        } else if (throwable instanceof ConnectException) {
            // A refused or failed connection maps to CONNECTION.
            exception = new ResponseException(throwable, ErrorCode.CONNECTION);
            exception.message = ResourceHelper.getString(R.string.net_connection_error);
        } else if (throwable instanceof SSLHandshakeException || throwable instanceof CertificateException) {
            // SSL handshake or certificate failures map to CERTIFICATE, which NetSubscriber shows
            // as an SSL error.
            exception = new ResponseException(throwable, ErrorCode.CERTIFICATE);
            exception.message = ResourceHelper.getString(R.string.net_cert_validation_error);
        } else if (throwable instanceof SocketTimeoutException) {
            // A socket timeout maps to TIMEOUT.
            exception = new ResponseException(throwable, ErrorCode.TIMEOUT);
            exception.message = ResourceHelper.getString(R.string.net_time_out_error);
        } else {
            // Anything else falls under UNKNOWN and keeps the throwable's own message, which may
            // be null.
            exception = new ResponseException(throwable, ErrorCode.UNKNOWN);
            exception.message = throwable.getMessage();
        }
        return exception;
    }
}
