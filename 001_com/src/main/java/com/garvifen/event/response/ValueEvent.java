/*
 * ApiResultEvent subtype that stores one string beside the ApiResult; the value is set only in the
 * constructor and read through getValue.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class ValueEvent extends ApiResultEvent {

    private String value;

    public String getValue() {
        return value;
    }

    public ValueEvent(ApiResult result, String value) {
        super(result);
        this.value = value;
    }
}
