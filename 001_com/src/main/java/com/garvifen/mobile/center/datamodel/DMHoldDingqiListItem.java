package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.model.PriviLeges;
import java.util.List;

/**
 * One held regular investment: amount, periods, rate, statuses and privileges; submitTime is epoch milliseconds.
 */
public class DMHoldDingqiListItem extends DataModel {

    private double amount;
    private String title;
    private String amountUnit;
    private String transferStatus;
    private String status;
    private int paidPeriod;
    private long submitTime;
    private int totalPeriod;
    private String investId;
    private double percentRate;
    private String loanId;
    private List<PriviLeges> privileges;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPaidPeriod() {
        return paidPeriod;
    }

    public void setPaidPeriod(int paidPeriod) {
        this.paidPeriod = paidPeriod;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public double getPercentRate() {
        return percentRate;
    }

    public void setPercentRate(double percentRate) {
        this.percentRate = percentRate;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public List<PriviLeges> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<PriviLeges> privileges) {
        this.privileges = privileges;
    }
}
