/*
 * Unchecked exception pairing a public int errorCode with an optional message and cause; each of
 * the three constructors sets the code.
 */
package com.garvifen.domain.exception;

public class TradeAuthenticationException extends RuntimeException {

	public int errorCode;

	public TradeAuthenticationException(int ec) {
		super();
		errorCode = ec;
	}

	public TradeAuthenticationException(int ec, String message) {
		super(message);
		errorCode = ec;
	}

	public TradeAuthenticationException(int ec, String message, Throwable cause) {
		super(message, cause);
		errorCode = ec;
	}
}
