package com.garvifen.mobile.ums.payload;

/**
 * Receives each UmsPayload. PayloadLogger writes it to local storage.
 */
public interface PayloadHandler {
    /**
     * handle the Payload
     */
    void handle(UmsPayload payload);
}
