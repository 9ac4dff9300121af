package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

/**
 * Adds no fields; only its type sets it apart from other result events.
 */
public class DictStCardResponse extends ApiResultEvent {

    public DictStCardResponse(ApiResult result) {
        super(result);
    }
}
