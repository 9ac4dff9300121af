/*
 * ApiResultEvent subtype that passes its ApiResult up and also holds caller-supplied text in a
 * public, mutable field.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class MessageEvent extends ApiResultEvent {

    public String text;

    public MessageEvent(ApiResult result, String text) {
        super(result);
        this.text = text;
    }
}
