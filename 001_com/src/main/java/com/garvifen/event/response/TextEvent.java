/*
 * ApiResultEvent subtype that pairs the ApiResult with a text string, set once in the constructor
 * and exposed only through getText.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class TextEvent extends ApiResultEvent {

    private String text;

    public String getText() {
        return text;
    }

    public TextEvent(ApiResult result, String text) {
        super(result);
        this.text = text;
    }
}
