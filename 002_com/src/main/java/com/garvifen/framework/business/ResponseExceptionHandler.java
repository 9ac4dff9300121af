/*
 * Maps any failure from a network call to a ResponseException carrying one of the ERROR codes and
 * a localized message from ResMgr, after logging the full stack trace. The type checks run in
 * order and the first match wins. NetSubscriber then reads the code to decide what the view shows.
 */
package com.garvifen.framework.business;

import android.net.ParseException;
import android.util.Log;

import com.garvifen.framework.R;
import com.garvifen.framework.lib.utils.LogHelper;
import com.garvifen.framework.lib.utils.ResMgr;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ResponseExceptionHandler {
    /**
     * 统一异常处理
     *
     * @param e 异常
     * @return 封装后的异常
     */

    public static ResponseException handleResponseException(Throwable e) {

        LogHelper.e("ResponseExceptionHandler -> " + Log.getStackTraceString(e));

        ResponseException ex;
        // HttpException is what the Retrofit RxJava adapter raises for a non-2xx response, and its
        // code() is the HTTP status.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only 401 gets its own code. Every other status, listed or not, falls through to
            // default, so 404 and 503 alike become HTTP_ERROR (1003) with net_error.
            switch (httpException.code()) {
                case UNAUTHORIZED: {
                    ex = new ResponseException(e, ERROR.AUTH_ERRROR);
                    ex.message = ResMgr.getString(R.string.net_unauth_error);
                    break;
                }

                case FORBIDDEN:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default: {
                    ex = new ResponseException(e, ERROR.HTTP_ERROR);
                    ex.message = ResMgr.getString(R.string.net_error);
                    break;
                }
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures share one code, PARSE_ERROR (1001).
            ex = new ResponseException(e, ERROR.PARSE_ERROR);
            ex.message = ResMgr.getString(R.string.net_parse_error);
        } else if (e instanceof ConnectException) {
            ex = new ResponseException(e, ERROR.NETWORD_ERROR);
            ex.message = ResMgr.getString(R.string.net_connection_error);
        } else if (e instanceof SSLHandshakeException || e instanceof CertificateException) {
            // A handshake or certificate failure becomes SSL_ERROR (1005), which NetSubscriber
            // routes to showSSLError instead of a toast.
            ex = new ResponseException(e, ERROR.SSL_ERROR);
            ex.message = ResMgr.getString(R.string.net_cert_validation_error);
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseException(e, ERROR.TIMEOUT_ERROR);
            ex.message = ResMgr.getString(R.string.net_time_out_error);
        } else {
            // Anything unmatched keeps its own message, which may be null, under UNKNOWN (1000).
            ex = new ResponseException(e, ERROR.UNKNOWN);
            ex.message = e.getMessage();
        }

        return ex;
    }

    /**
     * 约定异常
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议错误
         */

        public static final int HTTP_ERROR = 1003;
        /**
         * 服务器验证失败
         */
        public static final int AUTH_ERRROR = 1004;
        /**
         * SSL证书错误
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * HTTP status codes used as the case labels above. They must be compile-time constants to be
     * used in a switch.
     */
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int FORBIDDEN = 403;
    private static final int UNAUTHORIZED = 401;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int BAD_REQUEST = 400;
}
