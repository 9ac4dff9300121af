/*
 * Maps redemption submit codes to constants with messages; the codes run from 400 to 405, plus
 * 500, 501 and the -1 fallback.
 */
package com.garvifen.mobile.insurance.enums;

public enum RedeemSubmitError {

	TRY_LATER(400, "提交失败，请稍后重试"), NOT_POWER_TO_DEAL(401,"提交失败，请稍后重试"), MOBILE_CAPTCHA_INVALID(402,
			"短信验证码错误，请您核对后重新输入或重新获取"), ORDER_STATUS_ERROR(403, "当前时段暂不支持转出，请稍后重试"),REDEEM_TRY_ERROR(404,"核算失败，请稍后重试"),
			ORDER_HAS_REDEEM_REQ(405,"转出申请已提交，不能重复操作"),FAIL_FROM_HK(501,"转出失败，请稍后重试，详情请致电保险公司客服"),
			SERVER_INTERNAL_ERROR(500,"转出失败，请稍后重试，详情请致电保险公司客服"),UNKOWN_ERROR(-1,"提交失败，请稍后重试");

	int code;
	String message;
	public int getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}
	private RedeemSubmitError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Scans the constants in declaration order for an equal code, and any other value, such as
	 * 502, returns UNKOWN_ERROR.
	 */
	public static RedeemSubmitError fromCode(int code) {
		for (RedeemSubmitError r : RedeemSubmitError.values()) {
			if (code == r.getCode())
				return r;
		}
		return UNKOWN_ERROR;
	}

}
