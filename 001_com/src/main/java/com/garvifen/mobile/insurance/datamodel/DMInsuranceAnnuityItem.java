package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;
import java.util.List;

/**
 * One annuity insurance record: amounts with their labels, links, and for an unpaid one the seconds left to pay (leftTime, counted down by the screen).
 */
public class DMInsuranceAnnuityItem extends DataModel {

    private String productName;
    private String statusLabel;
    private String period;
    private String periodLabel;
    private double receiveAmountPerMonth;
    private String receiveAmountPerMonthLabel;
    private double payAmountPerMonth;
    private String payAmountPerMonthLabel;
    private ExtraInfo extraInfo;
    private String detailUrl;
    private String payUrl;
    private int leftTime;

    /**
     * Extra lines of a record (items) and the tip behind its info icon.
     */
    public static class ExtraInfo extends DataModel {

        private List<String> items;
        private String tips;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriodLabel() {
        return periodLabel;
    }

    public void setPeriodLabel(String periodLabel) {
        this.periodLabel = periodLabel;
    }

    public double getReceiveAmountPerMonth() {
        return receiveAmountPerMonth;
    }

    public void setReceiveAmountPerMonth(double receiveAmountPerMonth) {
        this.receiveAmountPerMonth = receiveAmountPerMonth;
    }

    public String getReceiveAmountPerMonthLabel() {
        return receiveAmountPerMonthLabel;
    }

    public void setReceiveAmountPerMonthLabel(String receiveAmountPerMonthLabel) {
        this.receiveAmountPerMonthLabel = receiveAmountPerMonthLabel;
    }

    public double getPayAmountPerMonth() {
        return payAmountPerMonth;
    }

    public void setPayAmountPerMonth(double payAmountPerMonth) {
        this.payAmountPerMonth = payAmountPerMonth;
    }

    public String getPayAmountPerMonthLabel() {
        return payAmountPerMonthLabel;
    }

    public void setPayAmountPerMonthLabel(String payAmountPerMonthLabel) {
        this.payAmountPerMonthLabel = payAmountPerMonthLabel;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }
}
