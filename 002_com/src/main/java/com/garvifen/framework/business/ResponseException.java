/*
 * Pairs the original failure with a ResponseExceptionHandler.ERROR code and a displayable message.
 */
package com.garvifen.framework.business;

public class ResponseException extends Exception {

    public int code;

    public String message;

    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
