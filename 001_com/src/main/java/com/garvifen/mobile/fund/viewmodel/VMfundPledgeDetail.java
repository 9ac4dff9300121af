/*
 * A view model that holds one fund plan's details as values set by callers and read back through
 * getters. Seven getters (amount, the fixed, sign and next dates, period count and the two totals)
 * pass their field through the inherited checkString before returning. The others return the
 * stored value unchanged. getBankNameForView builds a single display label from the bank name and
 * the last4 field. No call order is required: every String field is null and the strategy flag is
 * false until its setter runs.
 */
package com.garvifen.mobile.fund.viewmodel;

import android.text.TextUtils;

import com.garvifen.base.viewmodel.ViewModel;

public class VMfundPledgeDetail extends ViewModel {
    /**
     * A primitive, so it reads false until setStrategyFund is called. Its getter is
     * getStrategyFund, not an is-prefixed name.
     */
    private boolean isStrategyFund;
	private String code;
    private String name;
	private String category;
	private String planStatus; // 定投计划状态
	private String planStatusDesc; // 定投计划状态描述
	private String amount;
	private String signDate; // 签约时间
	private String fixPlanDate; // 固定扣款日
	private String nextPlanDate; // 下次扣款日
	private String totalPeriodsNum; // 总期数
	private String totalAmount; // 总订阅金额
	private String totalHoldAmount; // 持仓金额
    private String totalHoldDate; // 累计交易日

    private String bankName;
	private String last4;
	private String planEndType;
	private String planEndTypeDesc;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

    public boolean getStrategyFund() {
        return isStrategyFund;
    }

    public void setStrategyFund(boolean isStrategyFund) {
        this.isStrategyFund = isStrategyFund;
    }

    public String getTotalHoldDate() {
        return totalHoldDate;
    }

    public void setTotalHoldDate(String totalHoldDate) {
        this.totalHoldDate = totalHoldDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getPlanStatus() {
		return planStatus;
	}

	public void setPlanStatus(String planStatus) {
		this.planStatus = planStatus;
	}

	public String getPlanStatusDesc() {
		return planStatusDesc;
	}

	public void setPlanStatusDesc(String planStatusDesc) {
		this.planStatusDesc = planStatusDesc;
	}

	/**
	 * Unlike getCode or getName, this getter returns checkString(amount) rather than the raw
	 * field. What the view gets for a null or empty amount is therefore decided by that inherited
	 * method, and the same holds for the six getters below that call it.
	 */
	public String getAmount() {
		return checkString(amount);
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFixPlanDate() {
		return checkString(fixPlanDate);
	}

	public void setFixPlanDate(String fixPlanDate) {
		this.fixPlanDate = fixPlanDate;
	}

	public String getSignDate() {
		return checkString(signDate);
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}

	public String getNextPlanDate() {
		return checkString(nextPlanDate);
	}

	public void setNextPlanDate(String nextPlanDate) {
		this.nextPlanDate = nextPlanDate;
	}

	public String getTotalPeriodsNum() {
		return checkString(totalPeriodsNum);
	}

	public void setTotalPeriodsNum(String totalPeriodsNum) {
		this.totalPeriodsNum = totalPeriodsNum;
	}

	public String getTotalAmount() {
		return checkString(totalAmount);
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalHoldAmount() {
		return checkString(totalHoldAmount);
	}

	public void setTotalHoldAmount(String totalHoldAmount) {
		this.totalHoldAmount = totalHoldAmount;
	}

	/**
	 * Returns the raw field. Use getBankNameForView for a label that tolerates a missing name or
	 * last4.
	 */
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

	public String getPlanEndType() {
		return planEndType;
	}

	public void setPlanEndType(String planEndType) {
		this.planEndType = planEndType;
	}

	public String getPlanEndTypeDesc() {
		return planEndTypeDesc;
	}

	public void setPlanEndTypeDesc(String planEndTypeDesc) {
		this.planEndTypeDesc = planEndTypeDesc;
	}

	/**
	 * Builds a new string on each call from the current bankName and last4, so it reflects the
	 * latest setter calls without any caching.
	 */
	public String getBankNameForView() {
		StringBuilder builder = new StringBuilder();
		// TextUtils.isEmpty treats null and "" alike, so an absent part is skipped instead of
		// appearing as the text "null".
		if (!TextUtils.isEmpty(bankName)) {
			builder.append(bankName);
		}
		if (!TextUtils.isEmpty(last4)) {
			// With bankName "ABC" and last4 "1234" the result is "ABC(尾号1234)". With only last4 it
			// is "(尾号1234)", and with neither it is "".
			builder.append("(尾号" + last4 + ")");
		}
		return builder.toString();
	}
}
