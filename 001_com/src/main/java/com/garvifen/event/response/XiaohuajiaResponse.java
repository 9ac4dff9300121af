package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.XiaohuajiaRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class XiaohuajiaResponse extends ApiResultEvent {
    public XiaohuajiaRequest request;

    public XiaohuajiaResponse(ApiResult result, XiaohuajiaRequest request) {
        super(result);
        this.request = request;
    }
}
