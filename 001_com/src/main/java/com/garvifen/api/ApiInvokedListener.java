/*
 * Callback contract that receives one ApiRecord describing an API call.
 */
package com.garvifen.api;

public interface ApiInvokedListener {
    void onApiInvoked(ApiRecord api);
}
