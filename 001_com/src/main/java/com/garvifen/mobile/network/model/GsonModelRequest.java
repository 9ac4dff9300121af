/*
 * Volley request driven by a VolleyRequestParam: method, URL, body, listener, target model class
 * and context all come from that object. The constructor sets a retry policy and attaches an
 * AopRequestInterceptor. A successful transfer goes through parseNetworkResponse, which binds the
 * JSON to the model class, passes the result to onRequestResponse and then reports timing, status
 * and size through VolleyManager's cache manager. A failed transfer goes through deliverError,
 * which notifies the listener and then sends a similar report. getHeaders rebuilds the client,
 * cookie and token headers on every call.
 */
package com.garvifen.mobile.network.model;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.InterceptedRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.base.request.listeners.VolleyDataModelResponseListener;
import com.garvifen.event.ApiRequest;
import com.garvifen.framework.lib.util.ConvertUtil;
import com.garvifen.mobile.common.Constants;
import com.garvifen.mobile.callback2.AopRequestInterceptor;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.ums.payload.UmsPayload;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.framework.util.DeviceInfo2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonModelRequest<T extends IDataModel> extends InterceptedRequest<T> {


    public static final String TAG = GsonModelRequest.class.getSimpleName();

    /**
     * 默认30秒
     */
    public static int timeoutMs = 30 * 1000;
    protected static Gson gson = new GsonBuilder().create();
    /**
     * The charset placeholder is filled once, when the class loads.
     */
    protected static String CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    /**
     * The cookie is taken from Constants when the request is created. getHeaders sends it only
     * when it is non-empty.
     */
    private String cookie = Constants.CookieKeys.deviceCookie;

    protected VolleyRequestParam<T> requestParam;

    protected Class<? extends T> dataModelClass;

    private boolean showLoading = true;

    private boolean showErrorToast = true;

    public <Req extends VolleyRequestParam> GsonModelRequest(Req requestParam) {
        // The same listener object from requestParam is passed as both the success listener and
        // the error listener.
        super(requestParam.getMethod(), requestParam.getUrl(), requestParam.getRequestBody(), requestParam.getResponseListeners(),
                requestParam.getResponseListeners());
        this.requestParam = requestParam;
        dataModelClass = requestParam.getDataModelClass();
        initDefaultRetryPolicy();
        // The retry policy is set before the interceptor. Both are in place before Volley can
        // dispatch the request.
        this.setRequestInterceptor(new AopRequestInterceptor());
    }

    public VolleyRequestParam<T> getRequestParam() {
        return requestParam;
    }

    public VolleyDataModelResponseListener getResponseListener() {
        if (requestParam != null) {
            return requestParam.getResponseListeners();
        }
        return null;
    }

    public int getTimeout() {
        return timeoutMs;
    }

    public GsonModelRequest setTimeout(int timeout) {
        this.timeoutMs = timeout;
        return this;
    }

    protected void initDefaultRetryPolicy() {
        // getTimeout is read at this moment. With the default 30000 ms, Volley's
        // DefaultRetryPolicy allows one retry and grows the timeout by the multiplier of 1.0, so
        // the first attempt waits 30 s and the retry waits 60 s.
        this.setRetryPolicy(new DefaultRetryPolicy(getTimeout(), 1, 1.0f));
    }


    /**
     * 是否使用Volley本地磁盘的请求缓存数据
     */
    public GsonModelRequest cache(boolean bool) {
        // Volley's shouldCache flag controls both storing the response and reading it back.
        // setUseCache and setLoadFromCache below both route here, so the two cannot be set to
        // different values.
        super.setShouldCache(bool);
        return this;
    }

    public GsonModelRequest setUseCache(boolean bool) {
        return cache(bool);
    }

    public GsonModelRequest setLoadFromCache(boolean bool) {
        return cache(bool);
    }

    /**
     * Whether a loading indicator and an error toast belong to this request; the screens that make
     * the request show them.
     */
    public GsonModelRequest setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public GsonModelRequest setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener receives the error first; the statistics report follows. When no response
        // arrived, the status is null and the notModified text is "false". No byte count is sent
        // on this path, and the error message fills the message slot. The report needs
        // requestParam's context.
        super.deliverError(error);

        VolleyManager
                .getInstance(this.getRequestParam().getContext())
                .getCacheManager()
                .handle(new UmsPayload(getUrl(), ConvertUtil.fromLong(error.getNetworkTimeMs()), error.networkResponse == null ? null : error.networkResponse.statusCode, String.valueOf(error.networkResponse != null && error.networkResponse.notModified), null, error.getMessage(), null));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> ret = null;
        // Every failure type becomes a ParseError that wraps its cause, so the listener always
        // receives a VolleyError. Only the generic Exception branch logs.
        try {
            AppLog.debug(TAG, "response statusCode = " + response.statusCode );
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            AppLog.debug(TAG, "GsonModelRequest jsonString = " + jsonString);
            JsonElement bodyElement = new JsonParser().parse(jsonString);
            AppLog.debug(TAG, "targetDataModelClass = "
                    + (dataModelClass == null ? " null" : dataModelClass.getSimpleName()));
            ret = Response
                    .success(gson.fromJson(bodyElement, dataModelClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            AppLog.error(TAG,"parseNetworkResponse Exception happen");
            ret = Response.error(new ParseError(e));
        } finally {
            // 解析结束后回调解析结果
            onRequestResponse(this, ret);
        }

        // The report is sent even when parsing failed, because it follows the try block. It uses
        // the raw byte length of the body, so a 2048-byte reply reports 2048 whatever the charset.
        VolleyManager
                .getInstance(this
                        .getRequestParam()
                        .getContext())
                .getCacheManager()
                .handle(new UmsPayload(getUrl(), ConvertUtil.fromLong(response.networkTimeMs), response.statusCode, String.valueOf(response.notModified), Long.valueOf(response.data.length), null, null));

        return ret;
    }

    // 与parseNetworkResponse相同的解析，但不上报统计数据
    public Response<T> parseResponseSafely(NetworkResponse response) {
        Response<T> ret = null;
        try {
            AppLog.debug(TAG, "response statusCode = " + response.statusCode );
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            AppLog.debug(TAG, "GsonModelRequest jsonString = " + jsonString);
            JsonElement bodyElement = new JsonParser().parse(jsonString);
            AppLog.debug(TAG, "targetDataModelClass = "
                    + (dataModelClass == null ? " null" : dataModelClass.getSimpleName()));
            ret = Response
                    .success(gson.fromJson(bodyElement, dataModelClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ret = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            ret = Response.error(new ParseError(e));
        } catch (Exception e) {
            AppLog.error(TAG,"parseNetworkResponse Exception happen");
            ret = Response.error(new ParseError(e));
        }

        return ret;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built here, unlike GsonClassRequest, so no headers from the superclass
        // are kept.
        Map<String, String> headers = new HashMap<String, String>();
        ClientInfo clientInfo = ClientInfo.getInstance();
        headers.put("pl", "02");
        headers.put("rl", clientInfo.getScreenSizeString());
        headers.put("vs", clientInfo.getAppVersionName());
        headers.put("wv", clientInfo.getFormattedUserAgent());
        headers.put("ml", clientInfo.getDeviceModel());
        headers.put("id", clientInfo.getDeviceId2());
        headers.put("os", clientInfo.getSdkVersion());
        headers.put("cr", clientInfo.getSimOperator2());
        headers.put("ch", clientInfo.getChannelName());
        headers.put("le", DeviceInfo2.getLocale());
        // The uid header requires ClientInfo to hold cached login info with a user.
        headers.put("uid", clientInfo.getCachedLoginInfo().user.getId());

        if (!TextUtils.isEmpty(cookie)) {
            headers.put("cookie", cookie);
        }

        if (this.getRequestParam() != null) {
            // Content-Type matches getBodyContentType below, so the header and the encoded body
            // agree.
            headers.put("Content-Type", this.getRequestParam().getBodyContentType());
            // The token header is added only for the h5 and gbl host types, and only when
            // requestParam.ext is present.
            if (ApiRequest.HostType.h5.equals(this.getRequestParam().getHostType()) || ApiRequest.HostType.gbl.equals(getRequestParam().getHostType())) {
                if (requestParam.ext != null) {
                    headers.put("token", requestParam.ext.access_token);
                }
            }
        } else {
            headers.put("Content-Type", "application/x-www-form-urlencoded");
        }

        if (requestParam.ext != null) {
            // The Authorization header is added for every host type when ext is present. It joins
            // the token type and the access token with one space: a token_type of "Bearer" and an
            // access_token of "abc" give "Bearer abc".
            headers.put("Authorization", requestParam.ext.token_type + " " + requestParam.ext.access_token);
        }

        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
            return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        // When requestParam exists, its content type is used, so the content type sent with the
        // body is the one the request parameters chose.
        return this.requestParam == null  ? super.getBodyContentType() : this.requestParam.getBodyContentType();
    }
}
