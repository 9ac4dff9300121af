/*
 * Unchecked exception carrying a message, or a message plus the cause it wraps.
 */
package com.garvifen.domain.exception;

public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }
}
