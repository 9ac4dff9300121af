/*
 * Holds one product list entry as separate properties, each set on its own through a setter. No
 * field is computed from another, so status and statusTxt, or izSoldOut and soldOutStatus, can
 * disagree unless whoever fills the object keeps them matched. Strings start as null, the two int
 * fields as 0 and izSoldOut as false.
 */
package com.garvifen.mobile.insurance.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class VMInsuranceListItem extends ViewModel {

    private String id;
    private String insName;
    private String insHistoryROI;// 历史收益(pro)
    private String insHoldPeriod;// 期限(pro)
    private String insProductUnit;// 起投
    /**
     * A primitive boolean, so an entry whose value was never set reads false rather than unknown.
     */
    private boolean izSoldOut;// 是否售罄
    private String statusTxt;// 状态(pro)
    private String  status;// 状态
    /**
     * backgroundResId and statusTxtColor stay 0 when never set, and the getters hand that 0 back
     * without any check.
     */
    private int backgroundResId;
    private int statusTxtColor;
    private String soldOutStatus;
    private String noFeeLabel; // 免手续费标签

    /**
     * Kept as text like insHistoryROI and insProductUnit. The detail model stores its
     * insProductUnit as a double, so the same name does not carry the same type across these
     * classes.
     */
    private  String historyAmountTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getInsHistoryROI() {
        return insHistoryROI;
    }

    public void setInsHistoryROI(String insHistoryROI) {
        this.insHistoryROI = insHistoryROI;
    }

    public String getInsHoldPeriod() {
        return insHoldPeriod;
    }

    public void setInsHoldPeriod(String insHoldPeriod) {
        this.insHoldPeriod = insHoldPeriod;
    }

    public String getInsProductUnit() {
        return insProductUnit;
    }

    public void setInsProductUnit(String insProductUnit) {
        this.insProductUnit = insProductUnit;
    }

    public boolean isIzSoldOut() {
        return izSoldOut;
    }

    public void setIzSoldOut(boolean izSoldOut) {
        this.izSoldOut = izSoldOut;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getStatusTxtColor() {
        return statusTxtColor;
    }

    public void setStatusTxtColor(int statusTxtColor) {
        this.statusTxtColor = statusTxtColor;
    }

    public String getSoldOutStatus() {
        return soldOutStatus;
    }

    public void setSoldOutStatus(String soldOutStatus) {
        this.soldOutStatus = soldOutStatus;
    }

    public String getNoFeeLabel() {
        return noFeeLabel;
    }

    public void setNoFeeLabel(String noFeeLabel) {
        this.noFeeLabel = noFeeLabel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHistoryAmountTotal() {
        return historyAmountTotal;
    }

    public void setHistoryAmountTotal(String historyAmountTotal) {
        this.historyAmountTotal = historyAmountTotal;
    }
}
