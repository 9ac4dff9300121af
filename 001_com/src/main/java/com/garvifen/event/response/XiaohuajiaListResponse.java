package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.XiaohuajiaListRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class XiaohuajiaListResponse extends ApiResultEvent {
    public XiaohuajiaListRequest request;

    public XiaohuajiaListResponse(ApiResult result, XiaohuajiaListRequest request) {
        super(result);
        this.request = request;
    }
}
