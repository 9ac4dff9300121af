/*
 * Checked exception carrying an ErrorCode value and a display message alongside the original
 * cause.
 */
package com.garvifen.framework.business;

public class ResponseException extends Exception {

    public int code;
    /**
     * Set by ResponseExceptionHandler; getMessage() still returns the cause-derived text from the
     * superclass.
     */
    public String message;

    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
