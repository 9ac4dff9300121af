/*
 * Unchecked exception that adds a public, mutable int errorCode; both constructors set it, and the
 * message is optional.
 */
package com.garvifen.domain.exception;

public class CustomException extends RuntimeException {
    public int errorCode;

    public CustomException(int ec) {
        super();
        errorCode = ec;
    }

    public CustomException(int ec, String msg) {
        super(msg);
        errorCode = ec;
    }
}
