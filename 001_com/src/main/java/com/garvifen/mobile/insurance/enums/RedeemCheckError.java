/*
 * Maps redemption check error codes to constants that carry user messages, and several codes share
 * the same message text.
 */
package com.garvifen.mobile.insurance.enums;

public enum RedeemCheckError {

	NOT_ALLOWED_REDEEM(4000, "当前时段暂不支持转出，请稍后重试"), ORDER_ID_ERROR(4001, "系统错误，请稍后重试"), NOT_POWER_TO_DEAL(4002,"提交失败，请稍后重试"), NOT_ALLOWED_SAME_DATE(4003,
			"当前时段暂不支持转出，请稍后重试"),MOBILE_PRODUCT_NOT_EXIST(4004,"系统错误，请稍后重试"),TRY_REDEEM_ERROR(5000,"核算失败，请稍后重试"),
			TRY_REDEEM_FAIL(5001,"核算失败，请稍后重试"),TRY_REDEEM_EXCEPTION(5002,"系统错误，请稍后重试"),UNKOWN_ERROR(-1,"系统错误，请稍后重试");

	int code;
	String message;
	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	private RedeemCheckError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Returns the first constant whose code equals the input, scanning in declaration order, and
	 * an unmatched code such as 0 gives UNKOWN_ERROR.
	 */
	public static RedeemCheckError fromCode(int code) {
		for (RedeemCheckError r : RedeemCheckError.values()) {
			if (code == r.getCode())
				return r;
		}
		return UNKOWN_ERROR;
	}

}
