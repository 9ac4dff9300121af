package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

/**
 * Adds no fields; only its type sets it apart from other result events.
 */
public class FeedbackResponse extends ApiResultEvent {

    public FeedbackResponse(ApiResult result) {
        super(result);
    }
}
