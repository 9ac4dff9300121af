package com.peldevia.algalon.http;

import java.util.Map;

/**
 * Http请求封装类
 */
public class HttpRequest<T> {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    /*请求地址*/
    public String url;

    /*请求方式*/
    public String method = METHOD_GET;

    /*请求参数*/
    public Map<String, String> params;
    /**
     * Written as the raw POST body; HttpRequester does not read params.
     */
    public String body;

    /*响应回调*/
    public HttpRequester.ResponseCallback<T> callback;
}
