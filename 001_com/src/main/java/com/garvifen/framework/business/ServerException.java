/*
 * Unchecked so it can be thrown inside an Rx map function; holds the server's error code, type and
 * message.
 */
package com.garvifen.framework.business;

public class ServerException extends RuntimeException {
    public String type;
    public String message;
    public int code;

    public ServerException(int code, String type, String message) {
        super(message);
        this.code = code;
        this.type = type;
        this.message = message;
    }
}
