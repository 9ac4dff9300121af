/*
 * Unchecked exception carrying a message and an optional cause, with no numeric code field.
 */
package com.garvifen.domain.error;

public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
