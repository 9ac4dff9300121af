/*
 * Holds one ended redemption record and turns its status and bank card number into two display
 * strings. getPolicyStatus picks a received or in-progress label, and getPolicyStatusTip adds a
 * card-tail note worded to match. Both read the status and bankCardNo fields, so their output
 * follows whatever the setters last stored.
 */
package com.garvifen.mobile.insurance.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;

public class VMRPolicyDetailOut extends ViewModel {

    /* 已结束 */
    private static final String TAG = VMRPolicyDetailOut.class.getSimpleName();

    private String id; // 订单号
    private String productId; // 产品ID
    private String name; // 产品名称
    private String insuranceNo; // 保险编号
    private double amountRedeem; // 领取本金
    private double amountGain; // 领取收益金额
    private double feeCounter; // 手续费
    private String bankCardNo; // 银行卡信息
    private long createDate; // 申请日期
    private long redeemDay; // 到账日期
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public double getAmountRedeem() {
        return amountRedeem;
    }

    public void setAmountRedeem(double amountRedeem) {
        this.amountRedeem = amountRedeem;
    }

    public double getAmountGain() {
        return amountGain;
    }

    public void setAmountGain(double amountGain) {
        this.amountGain = amountGain;
    }

    public double getFeeCounter() {
        return feeCounter;
    }

    public void setFeeCounter(double feeCounter) {
        this.feeCounter = feeCounter;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getRedeemDay() {
        return redeemDay;
    }

    public void setRedeemDay(long redeemDay) {
        this.redeemDay = redeemDay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Only the exact text "REDEEM_SUCCESS" gives the received label. Null, empty or any other
     * value, such as "REDEEM_PENDING", falls through to the in-progress label. The isEmpty check
     * comes first, so null never reaches equals.
     */
    public String getPolicyStatus() {
        if (!TextUtils.isEmpty(status) && status.equals("REDEEM_SUCCESS")) {
            return "已领取";
        } else {
            return "领取中";
        }
    }

    /**
     * Both branches show the card's last four characters: for "12345678" the substring runs from
     * index 4 to 8, giving "5678". The length > 3 check keeps the start index from going negative.
     * A null, empty or shorter number yields an empty string whatever the status.
     */
    public String getPolicyStatusTip() {
        if (!TextUtils.isEmpty(status) && status.equals("REDEEM_SUCCESS")) {
            if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 3) {
                return "(已转至尾号" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "的银行卡)";
            }
            return "";
        } else {
            // Statuses other than success, null included, get the within-three-working-days
            // wording instead.
            if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() > 3) {
                return "(3个工作日内，转至尾号" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + "的银行卡)";
            }
            return "";
        }
    }
}
