/*
 * Describes a bank card used as the source of a fund transfer: two logo image strings, bank name,
 * card tail digits, trade account, held share and minimum transfer share. The two share getters
 * turn an unset value into 0.0.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

public class DMtransFundCard extends DataModel {
    private String androidBankImg;//银行logo（大）
    private String bankImg;//银行logo（小）
    private String bankName;//银行名称
    private String last4;//银行卡尾号
    private String tradeAccount;//交易账号
    private Double holdShare;//持有份额
    private Double minTransferShare;//最低转出份额

    public String getAndroidBankImg() {
        return androidBankImg;
    }

    public void setAndroidBankImg(String androidBankImg) {
        this.androidBankImg = androidBankImg;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    /**
     * Returns 0.0 when holdShare is null, so callers can unbox the result without a null check. A
     * card with no share data therefore looks like one holding zero shares.
     */
    public Double getHoldShare() {
        return holdShare == null ? 0.00d : holdShare;
    }

    public void setHoldShare(Double holdShare) {
        this.holdShare = holdShare;
    }

    /**
     * Same null-to-0.0 rule as getHoldShare. If both values are unset, the holding (0.0) already
     * meets the minimum (0.0).
     */
    public Double getMinTransferShare() {
        return minTransferShare == null ? 0.00d : minTransferShare;
    }

    public void setMinTransferShare(Double minTransferShare) {
        this.minTransferShare = minTransferShare;
    }
}
