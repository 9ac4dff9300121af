/*
 * Maps numeric payment error codes to enum constants that carry messages, and classifies each
 * constant as either fatal or an SMS validation failure.
 */
package com.garvifen.mobile.insurance.enums;

public enum PayErrorCode {
	PAY_INFO_NOT_FUND(1000,"未查到支付信息"),
	PAY_SMS_VALIDATE_FAILED(2000,"短信验证未通过"),
	PAY_GATEWAY_FAILED(3000,"网关支付错误"),
	PAYED_ORDER(4001,"该订单已经支付"),
	UNKNOWN(-98,"未知错误");

	private int code;

	private String message;

	PayErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Does a linear scan of the five constants, and any code that matches none of them, such as
	 * 4000, falls back to UNKNOWN.
	 */
	public static PayErrorCode fromCode(int code) {
		PayErrorCode payErrorCode;
		for (PayErrorCode error : values()) {
			if (error.getCode() == code) {
				payErrorCode = error;
				return payErrorCode;
			}

		}
		payErrorCode = UNKNOWN;
		return payErrorCode;
	}

	public boolean isSmsValidateFailed() {
		return this.equals(PAY_SMS_VALIDATE_FAILED);
	}

	/**
	 * Every constant except PAY_SMS_VALIDATE_FAILED is fatal, so for any constant isFatal and
	 * isSmsValidateFailed return opposite results.
	 */
	public boolean isFatal() {
		switch (this) {
		case PAY_INFO_NOT_FUND:
		case PAY_GATEWAY_FAILED:
		case PAYED_ORDER:
		case UNKNOWN:
			return true;
		default:
			return false;
		}

	}

}
