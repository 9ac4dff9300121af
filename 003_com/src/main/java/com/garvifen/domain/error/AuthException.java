/*
 * Unchecked exception that BaseRepository.throwOnError raises for codes 401005, 401012 and 401014;
 * the public type field holds that code.
 */
package com.garvifen.domain.error;

public class AuthException extends RuntimeException {

    public int type;

    public AuthException(int type) {
        this.type = type;
    }

    public AuthException(int type, String msg) {
        super(msg);
        this.type = type;
    }

    public AuthException(int type, String msg, Throwable cause) {
        super(msg, cause);
        this.type = type;
    }
}
