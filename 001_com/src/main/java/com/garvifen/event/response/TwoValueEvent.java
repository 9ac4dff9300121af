/*
 * ApiResultEvent subtype that carries two strings alongside the ApiResult. The constructor stores
 * f as first and s as second; the fields are private with no setters, so each is read back
 * unchanged through its getter.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class TwoValueEvent extends ApiResultEvent {

    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public TwoValueEvent(ApiResult result, String f, String s) {
        super(result);
        this.first = f;
        this.second = s;
    }
}
