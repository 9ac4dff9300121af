/*
 * Lists payment and policy-issuing states, each with a display label that getKey returns; several
 * states share the same label text.
 */
package com.garvifen.mobile.insurance.enums;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum PayStatus implements BaseEnum {
    PAY_PENDING("支付中"),
    PAY_SUCCESS("已支付，等待出单"),
    PAY_FAILURE("支付失败"),
    UNDERWRITING("已支付，等待出单"),
    UNDERWRITING_CONFIRMING("已支付，等待出单"),
    VALIDATE_FAILURE("已支付，出单中"),
    VALIDATE_SUCCESS("已支付，等待出单"),
    CONFIRM_FAILURE("已支付，出单中"),
    VALIDATE_FAILURE_RETRY("已支付，等待出单"),
    CONFIRM_FAILURE_RETRY("已支付，等待出单"),
    UNDEFINED("");

    private String label;

    PayStatus(String label) {
        this.label = label;
    }

    @Override
    public String getKey() {
        return label;
    }


    /**
     * valueOf needs the exact constant name, so null or an unknown name such as "PAID" throws, and
     * the catch turns that into UNDEFINED.
     */
    public static PayStatus fromName(String name) {
        PayStatus status;
        try {
            status = PayStatus.valueOf(name);
        } catch (Exception e) {
            status = PayStatus.UNDEFINED;
        }
        return status;
    }
}
