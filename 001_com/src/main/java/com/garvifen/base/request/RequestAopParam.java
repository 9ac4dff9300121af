package com.garvifen.base.request;

/**
 * What the request aspect records about one call: the full url, its api path and the page
 * (statistics scene) that made it.
 */
public class RequestAopParam {

    private String requestUrl;

    private String requestApiPath;

    private String page;

    public static RequestAopParam newInstance(String page, String requestUrl, String requestApiPath) {
        RequestAopParam param = new RequestAopParam();
        param.requestUrl = requestUrl;
        param.requestApiPath = requestApiPath;
        param.page = page;
        return param;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestApiPath() {
        return requestApiPath;
    }

    public String getPage() {
        return page;
    }
}
